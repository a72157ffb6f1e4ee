/*
 * Builds a full-screen animated result view from an inflated layout: two rings, a center image, a
 * bottom caption and four captions filled with random strings. The constructor that takes
 * attributes runs initView. initView inflates the layout, reads the screen size, looks up the
 * children, sets the caption margin and a layout listener, then creates eight ObjectAnimators and
 * attaches listeners that receive this view. startAnimations launches five of the animators, and
 * cancelAnimations stops and drops all eight. The scale, time and delay fields are read only while
 * the animators are built, so later changes reach them only if createAnimators runs again.
 */
package com.lorrorex.zhiyuan.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lesdge.cdgawb.R;
import com.lorrorex.zhiyuan.util.DeviceInfoUtil;
import com.lorrorex.zhiyuan.util.ScoreUtil;

/**
 * 生成VIP结果动画的view
 */
public class GenerateVipAnimView extends RelativeLayout
{
    /**
     * Always throws, so a working instance comes only from the constructor that takes an
     * AttributeSet.
     */
    public GenerateVipAnimView(Context context)
    {
        super(context);
        mContext = context;
        throw new RuntimeException("Not support yet.");
    }

    public GenerateVipAnimView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    private Context mContext;
    ImageView firstRingView;
    ImageView secondRingView;
    ImageView centerImageView;
    TextView centerTextView;
    TextView otherFirstTextView;
    TextView otherSecondTextView;
    TextView otherThirdTextView;
    TextView otherForthTextView;

    /* 尺寸属性 */
    private int screenHeight;
    int screenWidth;
    int centerIvX;
    int centerIvY;

    /**
     * Start and end values for the four caption animators, which run from max down to min. The
     * ring, center image and bottom caption animators below run from min up to max instead.
     */
    Float textMaxScale = 1f;
    private Float textMinScale = 0f;
    /**
     * Durations and start delays in this group are milliseconds, as passed to setDuration and
     * setStartDelay.
     */
    private int textAnimTime = 1500;
    private int firstTextAnimDelayTime = 3000;

    private Float ringMaxScale = 1f;
    private Float ringMinScale = 0f;
    private int ringAnimTime = 2000;
    private int inRingAnimDelayTime = 800;

    private Float centerImageMaxScale = 1f;
    private Float centerImageMinScale = 0f;
    private int centerImageAnimTime = 1000;
    private int centerImageAnimDelayTime = 600;

    private Float bottomTextMaxScale = 1f;
    private Float bottomTextMinScale = 0f;
    private int bottomTextAnimTime = 3000;
    private int bottomTextAnimDelayTime = 1000;

    int enlargeFrag = 1;
    int textMarginParent = 0;

    ObjectAnimator firstTextAnim;
    ObjectAnimator secondTextAnim;
    ObjectAnimator thirdTextAnim;
    ObjectAnimator forthTextAnim;
    private ObjectAnimator ringAnim;
    private ObjectAnimator inRingAnim;
    private ObjectAnimator centerImageAnim;
    ObjectAnimator bottomTextAnim;

    /**
     * The order matters. initDimensions must come before initLayout, which derives the center
     * point and margin from the screen size. findViews must come before initLayout and
     * createAnimators, which use the found children. bindAnimatorListeners needs the animators
     * that createAnimators builds.
     */
    private void initView(Context context, AttributeSet attrs)
    {
        // 填充布局文件
        LayoutInflater.from(context).inflate(R.layout.generate_vip_anim_layout, this, true);
        // 初始化尺寸信息
        initDimensions();
        // 查找子View
        findViews();
        // 初始化子View样式
        initLayout();
        // 生成动画效果
        createAnimators();
        // 绑定动画效果回调
        bindAnimatorListeners();
    }

    protected void initDimensions()
    {
        // Index 0 of the returned array is taken as the width and index 1 as the height.
        int[] screenData = DeviceInfoUtil.getScreenSize(mContext);
        screenWidth = screenData[0];
        screenHeight = screenData[1];
    }

    protected void findViews()
    {
        firstRingView = (ImageView) findViewById(R.id.first_ring_iv);
        secondRingView = (ImageView) findViewById(R.id.second_ring_iv);
        centerImageView = (ImageView) findViewById(R.id.center_iv);
        centerTextView = (TextView) findViewById(R.id.center_tv);
        otherFirstTextView = (TextView) findViewById(R.id.other_first_tv);
        // Each caption picks its index independently, in the range 0 to length - 1. With five
        // texts, Math.random() = 0.73 gives 3.65, truncated to 3. The four captions may repeat a
        // text, and an empty array would make the lookup throw.
        otherFirstTextView.setText(ScoreUtil.RANDOM_TEXTS[(int) (Math.random() * ScoreUtil.RANDOM_TEXTS.length)]);
        otherSecondTextView = (TextView) findViewById(R.id.other_second_tv);
        otherSecondTextView.setText(ScoreUtil.RANDOM_TEXTS[(int) (Math.random() * ScoreUtil.RANDOM_TEXTS.length)]);
        otherThirdTextView = (TextView) findViewById(R.id.other_third_tv);
        otherThirdTextView.setText(ScoreUtil.RANDOM_TEXTS[(int) (Math.random() * ScoreUtil.RANDOM_TEXTS.length)]);
        otherForthTextView = (TextView) findViewById(R.id.other_forth_tv);
        otherForthTextView.setText(ScoreUtil.RANDOM_TEXTS[(int) (Math.random() * ScoreUtil.RANDOM_TEXTS.length)]);
    }

    public void initLayout()
    {
        // The center point is the middle of the screen, not of this view.
        centerIvX = screenWidth / 2;
        centerIvY = screenHeight / 2;
        // For a 1080 x 1920 portrait screen this gives (1920 - 1080) / 2 = 420 px of bottom margin
        // for the center caption; a landscape size makes it negative.
        textMarginParent = (screenHeight - screenWidth) / 2;
        // The listener receives this view and is called on each global layout of the outer ring's
        // view tree.
        firstRingView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        if (centerTextView != null)
        {
            // The cast to RelativeLayout.LayoutParams holds only while the center caption's parent
            // in the inflated layout is a RelativeLayout.
            LayoutParams linearParams = (LayoutParams) centerTextView.getLayoutParams(); //取控件textView当前的布局参数
            linearParams.setMargins(0, 0, 0, textMarginParent);// 设置底部外边距
            centerTextView.setLayoutParams(linearParams);
        }
    }

    protected void createAnimators()
    {
        // Every animator targets the same property name, and each animated value is passed to the
        // update listeners added in bindAnimatorListeners. Of the four caption animators, only the
        // first gets a start delay.
        firstTextAnim = ObjectAnimator
                .ofFloat(otherFirstTextView, "clm_x", textMaxScale, textMinScale)
                .setDuration(textAnimTime);
        firstTextAnim.setStartDelay(firstTextAnimDelayTime);
        secondTextAnim = ObjectAnimator
                .ofFloat(otherSecondTextView, "clm_x", textMaxScale, textMinScale)
                .setDuration(textAnimTime);
        thirdTextAnim = ObjectAnimator
                .ofFloat(otherThirdTextView, "clm_x", textMaxScale, textMinScale)
                .setDuration(textAnimTime);
        forthTextAnim = ObjectAnimator
                .ofFloat(otherForthTextView, "clm_x", textMaxScale, textMinScale)
                .setDuration(textAnimTime);
        // The two ring animators and the bottom caption animator repeat until cancelled. A start
        // delay applies only before the first run, not before each repeat, so the inner ring stays
        // offset from the outer one by inRingAnimDelayTime.
        ringAnim = ObjectAnimator
                .ofFloat(firstRingView, "clm_x", ringMinScale, ringMaxScale)
                .setDuration(ringAnimTime);
        ringAnim.setRepeatCount(ValueAnimator.INFINITE);
        inRingAnim = ObjectAnimator
                .ofFloat(secondRingView, "clm_x", ringMinScale, ringMaxScale)
                .setDuration(ringAnimTime);
        inRingAnim.setRepeatCount(ValueAnimator.INFINITE);
        inRingAnim.setStartDelay(inRingAnimDelayTime);
        centerImageAnim = ObjectAnimator
                .ofFloat(centerImageView, "clm_x", centerImageMinScale, centerImageMaxScale)
                .setDuration(centerImageAnimTime);
        centerImageAnim.setStartDelay(centerImageAnimDelayTime);
        bottomTextAnim = ObjectAnimator
                .ofFloat(centerTextView, "clm_x", bottomTextMinScale, bottomTextMaxScale)
                .setDuration(bottomTextAnimTime);
        bottomTextAnim.setRepeatCount(ValueAnimator.INFINITE);
        bottomTextAnim.setStartDelay(bottomTextAnimDelayTime);
    }

    /**
     * Update listeners fire on every animation frame, while the listeners passed to addListener
     * get start, end, cancel and repeat events. Every listener is given this view.
     */
    protected void bindAnimatorListeners()
    {
        // 第一个位置的文字动画
        firstTextAnim.addUpdateListener(new LeftTextSlideListener(this));
        firstTextAnim.addListener(new RandomTextLoopListener(this));
        // 第二个位置的文字动画
        secondTextAnim.addUpdateListener(new RightTextSlideListener(this));
        secondTextAnim.addListener(new RandomTextLoopListenerB(this));
        // 第三个位置的文字动画
        thirdTextAnim.addUpdateListener(new BottomLeftTextSlideListener(this));
        thirdTextAnim.addListener(new RandomTextLoopListenerC(this));
        // 第四个位置的文字动画
        forthTextAnim.addUpdateListener(new BottomRightTextSlideListener(this));
        forthTextAnim.addListener(new RandomTextLoopListenerD(this));
        // 外环动画
        ringAnim.addUpdateListener(new FadeOutScaleListener(this));
        // 内环动画
        inRingAnim.addUpdateListener(new FadeOutSecondaryScaleListener(this));
        // 中间图片的动画
        centerImageAnim.addUpdateListener(new FadeInScaleListener(this));
        centerImageAnim.addListener(new PulseAnimatorListener(this));
        // 底部文案的动画
        bottomTextAnim.addUpdateListener(new FadeInListener(this));
        bottomTextAnim.addListener(new RepeatDelayResetListener(this));
    }

    /**
     * Starts five of the eight animators; the second, third and fourth caption animators are not
     * started here. After cancelAnimations every reference is null and nothing rebuilds them, so
     * this call then does nothing.
     */
    public void startAnimations()
    {
        if (firstTextAnim != null)
        {
            firstTextAnim.start();
        }
        if (ringAnim != null)
        {
            ringAnim.start();
        }
        if (inRingAnim != null)
        {
            inRingAnim.start();
        }
        if (centerImageAnim != null)
        {
            centerImageAnim.start();
        }
        if (bottomTextAnim != null)
        {
            bottomTextAnim.start();
        }
    }

    /**
     * Cancels each animator that still exists and clears its reference, so a repeated call does
     * nothing. The animators cannot be restarted without running createAnimators again.
     */
    public void cancelAnimations()
    {
        if (firstTextAnim != null)
        {
            firstTextAnim.cancel();
            firstTextAnim = null;
        }
        if (secondTextAnim != null)
        {
            secondTextAnim.cancel();
            secondTextAnim = null;
        }
        if (thirdTextAnim != null)
        {
            thirdTextAnim.cancel();
            thirdTextAnim = null;
        }
        if (forthTextAnim != null)
        {
            forthTextAnim.cancel();
            forthTextAnim = null;
        }
        if (ringAnim != null)
        {
            ringAnim.cancel();
            ringAnim = null;
        }
        if (inRingAnim != null)
        {
            inRingAnim.cancel();
            inRingAnim = null;
        }
        if (centerImageAnim != null)
        {
            centerImageAnim.cancel();
            centerImageAnim = null;
        }
        if (bottomTextAnim != null)
        {
            bottomTextAnim.cancel();
            bottomTextAnim = null;
        }
    }

    /**
     * Like the other setters below, this only updates the field. Animators that are already built
     * keep their old duration, delay or value range.
     */
    public void setmBottomTextAnimDelayTime(int mBottomTextAnimDelayTime)
    {
        this.bottomTextAnimDelayTime = mBottomTextAnimDelayTime;
    }

    public void setmBottomTextAnimTime(int mBottomTextAnimTime)
    {
        this.bottomTextAnimTime = mBottomTextAnimTime;
    }

    public void setmBottomTextMaxScale(Float mBottomTextMaxScale)
    {
        this.bottomTextMaxScale = mBottomTextMaxScale;
    }

    public void setmBottomTextMinScale(Float mBottomTextMinScale)
    {
        this.bottomTextMinScale = mBottomTextMinScale;
    }

    public void setmCenterImageAnimDelayTime(int mCenterImageAnimDelayTime)
    {
        this.centerImageAnimDelayTime = mCenterImageAnimDelayTime;
    }

    public void setmCenterImageAnimTime(int mCenterImageAnimTime)
    {
        this.centerImageAnimTime = mCenterImageAnimTime;
    }

    public void setmCenterImageMaxScale(Float mCenterImageMaxScale)
    {
        this.centerImageMaxScale = mCenterImageMaxScale;
    }

    public void setmCenterImageMinScale(Float mCenterImageMinScale)
    {
        this.centerImageMinScale = mCenterImageMinScale;
    }

    /**
     * initLayout recomputes the center point from the screen size, which overwrites any value set
     * here.
     */
    public void setmCenterIvX(int mCenterIvX)
    {
        this.centerIvX = mCenterIvX;
    }

    public void setmCenterIvY(int mCenterIvY)
    {
        this.centerIvY = mCenterIvY;
    }

    public void setmEnlargeFrag(int mEnlargeFrag)
    {
        this.enlargeFrag = mEnlargeFrag;
    }

    public void setmFirstTextAnimDelayTime(int mFirstTextAnimDelayTime)
    {
        this.firstTextAnimDelayTime = mFirstTextAnimDelayTime;
    }

    public void setmInRingAnimDelayTime(int mInRingAnimDelayTime)
    {
        this.inRingAnimDelayTime = mInRingAnimDelayTime;
    }

    public void setmRingAnimTime(int mRingAnimTime)
    {
        this.ringAnimTime = mRingAnimTime;
    }

    public void setmRingMaxScale(Float mRingMaxScale)
    {
        this.ringMaxScale = mRingMaxScale;
    }

    public void setmRingMinScale(Float mRingMinScale)
    {
        this.ringMinScale = mRingMinScale;
    }

    /**
     * Screen size and margin values set here are read by initLayout and are not applied to the
     * layout on their own.
     */
    public void setmScreenHeigth(int mScreenHeigth)
    {
        this.screenHeight = mScreenHeigth;
    }

    public void setmScreenWidth(int mScreenWidth)
    {
        this.screenWidth = mScreenWidth;
    }

    public void setmTextAnimTime(int mTextAnimTime)
    {
        this.textAnimTime = mTextAnimTime;
    }

    public void setmTextMarginParent(int mTextMarginParent)
    {
        this.textMarginParent = mTextMarginParent;
    }

    public void setmTextMaxScale(Float mTextMaxScale)
    {
        this.textMaxScale = mTextMaxScale;
    }

    public void setmTextMinScale(Float mTextMinScale)
    {
        this.textMinScale = mTextMinScale;
    }
}
