/*
 * Finds the activity's title bar, button, bottom layout and recycler view in a view tree and
 * stores them in the activity's fields, and clears them again in unbind. Clicks on the button go
 * through a debouncing listener to the activity's onViewClicked. The one-argument constructor uses
 * the window's decor view as the root, so the content must already be set. unbind may run only
 * once, because a second call throws.
 */
package cn.dravaria.tfks.ui.main.classmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

import com.jaydenxiao.common.commonwidget.NormalTitleBar;

public class TransferActivity_ViewBinding implements Unbinder {
	private TransferActivity target;

	/**
	 * Holds the button so that unbind can detach its click listener after the activity field has
	 * been cleared.
	 */
	private View buttonStyleIdView;

	@UiThread
	public TransferActivity_ViewBinding(TransferActivity target) {
		// Searches the whole window, so any of the four ids can sit anywhere in the content view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TransferActivity_ViewBinding(final TransferActivity target, View source) {
		this.target = target;

		View view;
		target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NormalTitleBar.class);
		// The description names both the field and the click method, so an error about a missing
		// view points at both.
		view = Utils.findRequiredView(source, R.id.buttonStyle_id, "field 'buttonStyleId' and method 'onViewClicked'");
		target.buttonStyleId = Utils.castView(view, R.id.buttonStyle_id, "field 'buttonStyleId'", Button.class);
		buttonStyleIdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
		target.recy_delete_layout_id = Utils.findRequiredViewAsType(source, R.id.recy_delete_layout_id, "field 'recy_delete_layout_id'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TransferActivity target = this.target;
		// Clearing target first means a repeated unbind stops here instead of touching fields that
		// are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleView = null;
		target.buttonStyleId = null;
		target.bottomLayout = null;
		target.recy_delete_layout_id = null;

		// Detaching the listener drops the button's reference to the activity, so later clicks can
		// no longer reach onViewClicked.
		buttonStyleIdView.setOnClickListener(null);
		buttonStyleIdView = null;
	}
}
