/*
 * Draws its text with a line through it. Before each draw the view's own paint gets new flags,
 * then the normal TextView drawing runs.
 */
package com.fendatec.zhongpuchefang.views;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextUnderLine extends TextView
{
	TextPaint m_TextPaint = getPaint();

	public TextUnderLine(Context context)
	{
		super(context);
	}
	
	public TextUnderLine(Context context, AttributeSet attrs)
	{
	    super(context, attrs);
	}
	
	public TextUnderLine(Context context, AttributeSet attrs, int defStyleAttr)
	{
	    super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		m_TextPaint.setAntiAlias(true);

		// setFlags replaces every existing paint flag, so only strike-through and anti-aliasing
		// stay set.
		m_TextPaint.setFlags(TextPaint.STRIKE_THRU_TEXT_FLAG
				| TextPaint.ANTI_ALIAS_FLAG);

		super.onDraw(canvas);
	}
}
