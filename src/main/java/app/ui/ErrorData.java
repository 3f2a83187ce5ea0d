/*
 * Holds the settings for an error message (error id, text and button resource ids, button
 * visibility) and resolves them to strings through a Context, with value equality and hashing over
 * all four fields.
 */
package app.ui;

import android.content.Context;

import app.util.DeferredKt;

import java.util.Objects;

public final class ErrorData
{
	public final boolean isButtonVisible;
	public final Integer buttonTextId;
	public final Integer textId;
	public final int errorId;

	/**
	 * mask overrides arguments: bit 8 forces buttonTextId to null and bit 32 forces the button
	 * visible; for example, mask 40 applies both.
	 */
	public ErrorData(int errorId, Integer textId, Integer buttonTextId, boolean isButtonVisible, int mask)
	{
		if((mask & 8) != 0)
		{
			buttonTextId = null;
		}

		if((mask & 32) != 0)
		{
			isButtonVisible = true;
		}

		this.errorId = errorId;
		this.textId = textId;
		this.buttonTextId = buttonTextId;
		this.isButtonVisible = isButtonVisible;
	}

	public final String resolveButtonText(Context context)
	{
		Integer buttonTextId = this.buttonTextId;
		// A null, zero or negative id falls back to the literal "Ok".
		return buttonTextId != null && buttonTextId > 0 ? context.getString(buttonTextId) : "Ok";
	}

	public final String resolveText(Context context)
	{
		// textId is unboxed here, so it must be non-null; values of zero or below yield "Error".
		return this.textId.intValue() > 0 ? context.getString(this.textId.intValue()) : "Error";
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other)
		{
			return true;
		}
		else if(!(other instanceof ErrorData))
		{
			return false;
		}
		else
		{
			ErrorData data = (ErrorData)other;
			if(this.errorId != data.errorId)
			{
				return false;
			}
			else if(!this.textId.equals(data.textId))
			{
				return false;
			}
			else if(!Objects.equals(this.buttonTextId, data.buttonTextId))
			{
				return false;
			}
			else
			{
				return this.isButtonVisible != data.isButtonVisible ? false : true;
			}
		}
	}

	@Override
	public final int hashCode()
	{
		// Folds errorId, textId and buttonTextId with multipliers 31 and 961 (31 squared), then
		// passes the result, 31 and isButtonVisible to combineHash.
		return DeferredKt.combineHash(
				(
					(
						Integer.hashCode(this.errorId)
							* 31
							+ this.textId.hashCode()
					)
					* 961
					+ (
							this.buttonTextId == null
							? 0
							: this.buttonTextId.hashCode()
						)
				)
				* 961,
			31,
			this.isButtonVisible
		);
	}

	@Override
	public final String toString()
	{
		// Prints fixed null values for text, buttonText and throwable, which this class does not
		// store.
		return "ErrorData(id=" + this.errorId + ", textId=" + this.textId + ", text=null, buttonTextId=" + this.buttonTextId + ", buttonText=null, isButtonVisible=" + this.isButtonVisible + ", throwable=null)";
	}
}
