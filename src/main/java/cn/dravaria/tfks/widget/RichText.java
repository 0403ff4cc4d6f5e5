/*
 * Converts HTML with Html.fromHtml, answering each image tag with an empty ImageHolder and
 * starting a Glide load for it; when the bitmap arrives it is scaled into the holder and the text
 * is set again so the layout makes room. After conversion a ClickableSpan is laid over each
 * ImageSpan's range, and LinkMovementMethod routes taps on those ranges to the listener.
 */
package cn.dravaria.tfks.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows HTML text whose &lt;img&gt; tags are loaded by Glide (shrunk to the view's width). Tapping
 * an image hands all image urls of the text and the tapped one's index to the listener.
 */
public class RichText extends TextView {

    private OnImageClickListener onImageClickListener;

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // The holder starts without bounds, so the image takes no space until its bitmap
                // is ready.
                final ImageHolder holder = new ImageHolder();
                Glide.with(getContext()).load(source).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The width given is the view's width minus its horizontal padding; if
                        // that is not positive yet, setImage keeps the bitmap's own size.
                        holder.setImage(new BitmapDrawable(getResources(), resource),
                                getWidth() - getPaddingLeft() - getPaddingRight());
                        // lays the text out again with the image's size
                        setText(getText());
                    }
                });
                return holder;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // All click spans share this one list, filled in the order getSpans returns the images,
        // and position is the tapped image's index in it.
        final List<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            imageUrls.add(images[i].getSource());
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onImageClickListener != null) {
                        onImageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public interface OnImageClickListener {
        void imageClicked(List<String> imageUrls, int position);
    }

    /** Stands in the text for an image until Glide has loaded it. */
    private static class ImageHolder extends Drawable {
        private Drawable image;

        void setImage(Drawable image, int maxWidth) {
            int width = image.getIntrinsicWidth();
            int height = image.getIntrinsicHeight();
            if (maxWidth > 0 && width > maxWidth) {
                // Shrinks keeping the aspect ratio with integer arithmetic: 1200 by 800 into a
                // width of 600 gives 600 by 400. Narrower images keep their size.
                height = height * maxWidth / width;
                width = maxWidth;
            }
            image.setBounds(0, 0, width, height);
            // The holder takes the same bounds, since the ImageSpan sizes its space from the
            // holder, not from the inner image.
            setBounds(0, 0, width, height);
            this.image = image;
        }

        @Override
        public void draw(Canvas canvas) {
            // Until loading finishes there is nothing to draw.
            if (image != null) {
                image.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
