// Replacement of recordbutton (the library is not served): records from the microphone while pressed and hands the file to the listener on release.
package cn.zeffectn.view.recordbutton.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import java.io.File;
import java.io.IOException;

public class RecordButton extends Button {
    private final CharSequence idleText;
    private MediaRecorder recorder;
    private String path;
    private OnFinishedRecordListener onFinishedRecordListener;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleText = TextUtils.isEmpty(getText()) ? "按住 说话" : getText();
        setText(idleText);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener onFinishedRecordListener) {
        this.onFinishedRecordListener = onFinishedRecordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
            default:
                break;
        }
        return true;
    }

    private void startRecord() {
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        path = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getPath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            setText("松开 结束");
        } catch (IOException | RuntimeException e) {
            recorder.release();
            recorder = null;
        }
    }

    /** Reports the file when kept; a recording that failed is reported as null. */
    private void stopRecord(boolean keep) {
        setText(idleText);
        boolean recorded = recorder != null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop() throws when nothing was recorded yet
                recorded = false;
            }
            recorder.release();
            recorder = null;
        }
        if (!keep || !recorded) {
            new File(path).delete();
        }
        if (keep && onFinishedRecordListener != null) {
            onFinishedRecordListener.onFinishedRecord(recorded ? path : null);
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath);
    }
}
