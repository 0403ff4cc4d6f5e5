/*
 * Shows one page picture with its first English sentence beneath it. The picture and sentence come
 * from the `DataBasePages` passed in the arguments. `initView` loads the picture through
 * `ImageLoaderUtils` and fills the text. `switchPagetText` lets the owner show or hide that text
 * later.
 */
package cn.dravaria.tfks.ui.main.homework.fragment;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravaria.tfks.R;
import cn.dravaria.tfks.bean.DownvedioBeans;

import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;

public class ImageFragment extends BaseFragment {
    public ImageFragment() {
    }

    @BindView(R.id.priview_bg_img_id)
    ImageView priviewBgImgId;
    @BindView(R.id.tag_text_id)
    TextView tag_text_id;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.image_fragment_view;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        // The caller must put a `DataBasePages` under `"path"` in the arguments; the picture and
        // sentences are both read from it.
        DownvedioBeans.DataBasePages imagePathbyUnit = (DownvedioBeans.DataBasePages) getArguments().getSerializable("path");
        ImageLoaderUtils.displayPublicRoundPhoto(getActivity(),priviewBgImgId,imagePathbyUnit.getImage(),0);

        // Only the first sentence is shown. With a null or empty list the text view keeps its
        // layout content and gets no scrolling.
        if(imagePathbyUnit.getSentences() != null && imagePathbyUnit.getSentences().size()>0)
        {
            tag_text_id.setText(imagePathbyUnit.getSentences().get(0).getEn()+"");
            //设置后文本框可以滑动
            tag_text_id.setMovementMethod(ScrollingMovementMethod.
                    getInstance());
        }
    }

    /**
     * `GONE` also frees the text's layout space, unlike `INVISIBLE`. Call this only after
     * `initView` has bound `tag_text_id`.
     */
    public void switchPagetText(boolean isShowPagetext) {
        if(isShowPagetext)
        tag_text_id.setVisibility(View.VISIBLE);
        else
        tag_text_id.setVisibility(View.GONE);
    }
}
