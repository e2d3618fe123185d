/*
 * Connects MainActivity's views to its fields and its click handler. bind finds the text view and
 * the edit text by id, casts them into the activity's fields, and sends clicks on the turn button
 * to onTurnClick through a debouncing listener. The returned InnerUnbinder keeps the button so
 * unbind can remove that listener and null both fields; it may run only once per bind.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
	@Override public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView throws when the id is not in the layout, and the quoted text names the
		// member in that error message.
		view = finder.findRequiredView(source, R.id.text, "field 'textView'");
		target.textView = finder.castView(view, R.id.text, "field 'textView'");
		view = finder.findRequiredView(source, R.id.et_text, "field 'editText'");
		target.editText = finder.castView(view, R.id.et_text, "field 'editText'");
		view = finder.findRequiredView(source, R.id.btn_turn, "method 'onTurnClick'");
		// Kept so unbind can clear this listener; the button is never stored on the activity
		// itself.
		unbinder.turnView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				target.onTurnClick(p0);
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
		private T target;

		View turnView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// A second unbind finds the target already nulled and throws, so bindings are never
			// cleared twice.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.textView = null;
			target.editText = null;

			turnView.setOnClickListener(null);
		}
	}
}
