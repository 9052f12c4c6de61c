/*
 * Shows a page of eight expandable sections, each opened or closed by tapping its row. Every row
 * click goes through onViewClicked to its own startN method, which flips that section's open flag,
 * shows or hides its content layout and rotates its arrow icon. The whole content area is pushed
 * below the status bar using a height read from the hosting MainActivity.
 */
package com.brisanex.app.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brisanex.app.MainActivity;
import com.brisanex.app.R;
import com.brisanex.app.myview.ConcatUsDialog;

public class CustomFragment extends Fragment {

    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.ll_content1)
    LinearLayout llContent1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.ll_content2)
    LinearLayout llContent2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.ll_content3)
    LinearLayout llContent3;
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.ll_content4)
    LinearLayout llContent4;
    @BindView(R.id.iv_5)
    ImageView iv5;
    @BindView(R.id.ll_content5)
    LinearLayout llContent5;
    @BindView(R.id.iv_6)
    ImageView iv6;
    @BindView(R.id.ll_content6)
    LinearLayout llContent6;
    @BindView(R.id.iv_7)
    ImageView iv7;
    @BindView(R.id.ll_content7)
    LinearLayout llContent7;
    @BindView(R.id.iv_8)
    ImageView iv8;
    @BindView(R.id.ll_content8)
    LinearLayout llContent8;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * One flag per section, all starting closed; each is read and flipped only by its matching
     * startN method.
     */
    private boolean isOpen1 = false, isOpen2 = false, isOpen3 = false,isOpen4 = false;
    private boolean isOpen5 = false, isOpen6 = false,isOpen7 = false,isOpen8 = false;
    private ConcatUsDialog concatUsDialog;
    public Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate and used in onCreateView both as the inflation context and,
        // cast, as the source of the status bar height.
        mActivity = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.custom, null);
        unbinder = ButterKnife.bind(this, view);

        // The cast means the host must be MainActivity; the top margin equals its statusHeight, so
        // a statusHeight of 72 gives a 72-pixel top margin above the content.
        int statusHeight = ((MainActivity)mActivity).statusHeight;
        // These new params replace whatever llContent had, filling its parent in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, statusHeight, 0, 0);
        llContent.setLayoutParams(params);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here releases the bound views once the view hierarchy is gone.
        unbinder.unbind();
    }

    /**
     * Each of the eight row ids maps to exactly one startN; a click on any other view never
     * reaches this method.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                start1();
                break;
            case R.id.ll_2:
                start2();
                break;
            case R.id.ll_3:
                start3();
                break;
            case R.id.ll_4:
                start4();
                break;
            case R.id.ll_5:
                start5();
                break;
            case R.id.ll_6:
                start6();
                break;
            case R.id.ll_7:
                start7();
                break;
            case R.id.ll_8:
                start8();
                break;
        }
    }

    /**
     * Opening sets the flag, shows the content and animates the arrow from 0 to 90 degrees.
     * Closing hides the content and, given a single target value, animates rotation from its
     * current angle back to 0.
     */
    private void start8() {
        if(isOpen8){
            isOpen8 = false;
            llContent8.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv8, "rotation", 0).start();
        }else {
            isOpen8 = true;
            llContent8.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv8, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8, applied to the seventh flag, content layout and arrow.
     */
    private void start7() {
        if(isOpen7){
            isOpen7 = false;
            llContent7.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv7, "rotation", 0).start();
        }else {
            isOpen7 = true;
            llContent7.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv7, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the sixth section.
     */
    private void start6() {
        if(isOpen6){
            isOpen6 = false;
            llContent6.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv6, "rotation", 0).start();
        }else {
            isOpen6 = true;
            llContent6.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv6, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the fifth section.
     */
    private void start5() {
        if(isOpen5){
            isOpen5 = false;
            llContent5.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv5, "rotation", 0).start();
        }else {
            isOpen5 = true;
            llContent5.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv5, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the fourth section.
     */
    private void start4() {
        if(isOpen4){
            isOpen4 = false;
            llContent4.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv4, "rotation", 0).start();
        }else {
            isOpen4 = true;
            llContent4.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv4, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the third section.
     */
    private void start3() {
        if(isOpen3){
            isOpen3 = false;
            llContent3.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv3, "rotation", 0).start();
        }else {
            isOpen3 = true;
            llContent3.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv3, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the second section.
     */
    private void start2() {

        if(isOpen2){
            isOpen2 = false;
            llContent2.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv2, "rotation", 0).start();
        }else {
            isOpen2 = true;
            llContent2.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv2, "rotation", 0, 90).start();
        }
    }

    /**
     * Same toggle as start8 for the first section; because each section has its own flag, opening
     * one never closes another.
     */
    private void start1() {
        if(isOpen1){
            isOpen1 = false;
            llContent1.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(iv1, "rotation", 0).start();
        }else {
            isOpen1 = true;
            llContent1.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(iv1, "rotation", 0, 90).start();
        }
    }


}
