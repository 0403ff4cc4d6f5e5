/*
 * Finds ClazzStudentFragment's recycler view, three bottom buttons, bottom layout, error view and
 * error text under a root view, stores them in the fragment's fields, and clears them in unbind.
 * All three buttons share one debouncing listener type that passes the clicked view to the
 * fragment's onClick, which tells them apart by id. unbind may run only once; it also nulls
 * error_view, which the fragment's network callbacks test to drop late responses.
 */
package cn.dravaria.tfks.ui.main.classmanage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravaria.tfks.R;

public class ClazzStudentFragment_ViewBinding implements Unbinder {
	private ClazzStudentFragment target;

	/**
	 * The button views are kept so that unbind can remove their listeners.
	 */
	private View btn1View;
	private View btn2View;
	private View btn3View;

	/**
	 * source is the fragment's inflated root; each required id must be found under it.
	 */
	@UiThread
	public ClazzStudentFragment_ViewBinding(final ClazzStudentFragment target, View source) {
		this.target = target;

		View view;
		target.fragmentRecyclerview = Utils.findRequiredViewAsType(source, R.id.fragment_recyclerview, "field 'fragmentRecyclerview'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.clazz_manager_bottom_btn1, "field 'clazzManagerBottomBtn1' and method 'onClick'");
		target.clazzManagerBottomBtn1 = Utils.castView(view, R.id.clazz_manager_bottom_btn1, "field 'clazzManagerBottomBtn1'", Button.class);
		btn1View = view;
		// The clicked view is passed on because one onClick handles all three buttons.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.clazz_manager_bottom_btn2, "field 'clazzManagerBottomBtn2' and method 'onClick'");
		target.clazzManagerBottomBtn2 = Utils.castView(view, R.id.clazz_manager_bottom_btn2, "field 'clazzManagerBottomBtn2'", Button.class);
		btn2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.clazz_manager_bottom_btn3, "field 'clazzManagerBottomBtn3' and method 'onClick'");
		target.clazzManagerBottomBtn3 = Utils.castView(view, R.id.clazz_manager_bottom_btn3, "field 'clazzManagerBottomBtn3'", Button.class);
		btn3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.clazzManagerBottomLayout = Utils.findRequiredViewAsType(source, R.id.clazz_manager_bottom_layout, "field 'clazzManagerBottomLayout'", LinearLayout.class);
		// Stored as a plain View because the fragment only toggles its visibility.
		target.error_view = Utils.findRequiredView(source, R.id.error_view, "field 'error_view'");
		target.error_id_text = Utils.findRequiredViewAsType(source, R.id.error_id_text, "field 'error_id_text'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ClazzStudentFragment target = this.target;
		// A second unbind throws here, since target is cleared right after the first check.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.fragmentRecyclerview = null;
		target.clazzManagerBottomBtn1 = null;
		target.clazzManagerBottomBtn2 = null;
		target.clazzManagerBottomBtn3 = null;
		target.clazzManagerBottomLayout = null;
		target.error_view = null;
		target.error_id_text = null;

		// Removing the listeners drops the buttons' references to the fragment.
		btn1View.setOnClickListener(null);
		btn1View = null;
		btn2View.setOnClickListener(null);
		btn2View = null;
		btn3View.setOnClickListener(null);
		btn3View = null;
	}
}
