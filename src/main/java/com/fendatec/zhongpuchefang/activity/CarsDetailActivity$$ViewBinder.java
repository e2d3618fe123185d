/*
 * Wires a CarsDetailActivity to its layout. bind looks up each required view by resource id and
 * stores it in the matching activity field, using castView for typed fields. It also attaches
 * debounced click listeners that call the activity's handler methods. Each view that gets a
 * listener is also kept on the InnerUnbinder that bind returns. Calling unbind on that object
 * removes those listeners and nulls every bound field, so the activity no longer holds its views.
 * bind needs the layout already in place, because findRequiredView throws when an id is absent,
 * and unbind can be called only once.
 */
package com.fendatec.zhongpuchefang.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fendatec.zhongpuchefang.R;

/**
 * The type parameter lets a subclass of CarsDetailActivity reuse the same field and handler
 * wiring.
 */
public class CarsDetailActivity$$ViewBinder<T extends com.fendatec.zhongpuchefang.activity.CarsDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so that each view given a listener can be
        // recorded on it as binding proceeds. createUnbinder is a protected hook a subclass can
        // override.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // topLine is declared as a plain View, so it is assigned without castView. The other
        // fields go through castView, which reports the description string if the view does not
        // match the field's type.
        view = finder.findRequiredView(source, R.id.cars_detail_top_line, "field 'topLine'");
        target.topLine = view;
        view = finder.findRequiredView(source, R.id.sv_cars_detail, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.sv_cars_detail, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.lv_cars_detail_guess, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_cars_detail_guess, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.vp_cars_detail, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vp_cars_detail, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.rl_cars_detail_nav, "field 'mNav'");
        target.mNav = finder.castView(view, R.id.rl_cars_detail_nav, "field 'mNav'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.iv_back, "field 'mBack'");
        // The description names both the field and the handler, so a missing id is reported
        // against both uses.
        view = finder.findRequiredView(source, R.id.btn_share, "field 'mShare' and method 'onClick'");
        target.mShare = finder.castView(view, R.id.btn_share, "field 'mShare'");
        // The view is kept so that unbind can remove this listener later; each view stored on the
        // unbinder serves the same purpose.
        unbinder.shareView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onClick takes no parameter, so the clicked view is not passed on.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cars_detail_buy_car, "field 'commit' and method 'toOneKey'");
        target.commit = finder.castView(view, R.id.btn_cars_detail_buy_car, "field 'commit'");
        unbinder.buyCarView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // toOneKey declares a Button parameter, so castParam converts argument 0 of
                // doClick to that type and names both methods in the error if the cast fails.
                target.toOneKey(finder.castParam(p0, "doClick", 0, "toOneKey", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.rl_cars_and_house_layout, "field 'mShowDetailLayout'");
        target.mShowDetailLayout = finder.castView(view, R.id.rl_cars_and_house_layout, "field 'mShowDetailLayout'");
        view = finder.findRequiredView(source, R.id.iv_show_detail_arrow, "field 'mShowDetailArrow'");
        target.mShowDetailArrow = finder.castView(view, R.id.iv_show_detail_arrow, "field 'mShowDetailArrow'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_watch, "field 'mCounter' and method 'showDetail'");
        target.mCounter = finder.castView(view, R.id.tv_cars_detail_watch, "field 'mCounter'");
        unbinder.watchView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // showDetail accepts a plain View, so the argument is passed through without a
                // cast.
                target.showDetail(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_cars_detail_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_cars_detail_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_store, "field 'mStore'");
        target.mStore = finder.castView(view, R.id.tv_cars_detail_store, "field 'mStore'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.tv_cars_detail_money, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tv_watch_num, "field 'mWatchNumber'");
        target.mWatchNumber = finder.castView(view, R.id.tv_watch_num, "field 'mWatchNumber'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_borrow_info, "field 'mBorrowInfo'");
        target.mBorrowInfo = finder.castView(view, R.id.tv_cars_detail_borrow_info, "field 'mBorrowInfo'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_sign_time, "field 'mSignTime'");
        target.mSignTime = finder.castView(view, R.id.tv_cars_detail_sign_time, "field 'mSignTime'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_type, "field 'mType'");
        target.mType = finder.castView(view, R.id.tv_cars_detail_type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_l, "field 'mL'");
        target.mL = finder.castView(view, R.id.tv_cars_detail_l, "field 'mL'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_image_state_number, "field 'mStateNumber'");
        target.mStateNumber = finder.castView(view, R.id.tv_cars_detail_image_state_number, "field 'mStateNumber'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_image_number, "field 'mImageNumber'");
        target.mImageNumber = finder.castView(view, R.id.tv_cars_detail_image_number, "field 'mImageNumber'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_carsnumber, "field 'mCarsNumber'");
        target.mCarsNumber = finder.castView(view, R.id.tv_cars_detail_carsnumber, "field 'mCarsNumber'");
        view = finder.findRequiredView(source, R.id.tul_cars_detail, "field 'mUnderLineText'");
        target.mUnderLineText = finder.castView(view, R.id.tul_cars_detail, "field 'mUnderLineText'");
        view = finder.findRequiredView(source, R.id.ll_use_car_borrow_price, "field 'mUseCarBorrowPrice'");
        target.mUseCarBorrowPrice = finder.castView(view, R.id.ll_use_car_borrow_price, "field 'mUseCarBorrowPrice'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_borrow_price, "field 'mBorrowPirce'");
        target.mBorrowPirce = finder.castView(view, R.id.tv_cars_detail_borrow_price, "field 'mBorrowPirce'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_use_car_label, "field 'mUseCarPriceLabel'");
        target.mUseCarPriceLabel = finder.castView(view, R.id.tv_cars_detail_use_car_label, "field 'mUseCarPriceLabel'");
        view = finder.findRequiredView(source, R.id.rl_cars_detail_counter, "field 'mCounterLayout'");
        target.mCounterLayout = finder.castView(view, R.id.rl_cars_detail_counter, "field 'mCounterLayout'");
        view = finder.findRequiredView(source, R.id.tv_cars_detail_wan, "field 'mUseWan'");
        target.mUseWan = finder.castView(view, R.id.tv_cars_detail_wan, "field 'mUseWan'");
        // The back, appointment and more views are bound only for their clicks. The activity has
        // no fields for them, so the unbinder holds the only reference.
        view = finder.findRequiredView(source, R.id.rl_cars_detail_back, "method 'back'");
        unbinder.backView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cars_detail_appointment, "method 'toCall'");
        unbinder.appointmentView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCall(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cars_detail_to_more, "method 'toMore'");
        unbinder.toMoreView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMore(finder.castParam(p0, "doClick", 0, "toMore", 0));
            }
        });
        // The returned object is the only handle for undoing these bindings.
        return unbinder;
    }

    /**
     * The default creates an unbinder that holds the target until unbind runs.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    /**
     * Holds the target and the six views that received listeners, so unbinding undoes exactly what
     * bind set up.
     */
    protected static class InnerUnbinder<T extends com.fendatec.zhongpuchefang.activity.CarsDetailActivity> implements Unbinder {
        /**
         * Non-null until unbind runs; null marks the bindings as cleared.
         */
        private T target;

        View shareView;

        View buyCarView;

        View watchView;

        View backView;

        View appointmentView;

        View toMoreView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target null and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // The overridable unbind(T) runs before the reference is dropped, so an override still
            // receives the target.
            unbind(target);
            target = null;
        }

        /**
         * Clearing each stored listener also drops that listener's reference to the target. Every
         * bound field is then set back to null, so the activity reads null from these fields after
         * unbinding.
         */
        protected void unbind(T target) {
            target.topLine = null;
            target.scrollView = null;
            target.mListView = null;
            target.mViewPager = null;
            target.mNav = null;
            target.mBack = null;
            shareView.setOnClickListener(null);
            target.mShare = null;
            buyCarView.setOnClickListener(null);
            target.commit = null;
            target.mShowDetailLayout = null;
            target.mShowDetailArrow = null;
            watchView.setOnClickListener(null);
            target.mCounter = null;
            target.mTitle = null;
            target.mStore = null;
            target.mMoney = null;
            target.mWatchNumber = null;
            target.mBorrowInfo = null;
            target.mSignTime = null;
            target.mType = null;
            target.mL = null;
            target.mStateNumber = null;
            target.mImageNumber = null;
            target.mCarsNumber = null;
            target.mUnderLineText = null;
            target.mUseCarBorrowPrice = null;
            target.mBorrowPirce = null;
            target.mUseCarPriceLabel = null;
            target.mCounterLayout = null;
            target.mUseWan = null;
            backView.setOnClickListener(null);
            appointmentView.setOnClickListener(null);
            toMoreView.setOnClickListener(null);
        }
    }
}
