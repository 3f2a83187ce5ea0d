package app.ui;

import app.functions.ScopeBlock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Body of the coroutines that UiUtils launches: runs block once with the launched coroutine as its
 * scope.
 */
public final class ScopeBlockCoroutine extends SuspendLambda implements ScopeBlock
{
	public final ScopeBlock block;
	public final int flag;
	public Object scope;
	private int label;

	public ScopeBlockCoroutine(ScopeBlock block, Continuation continuation, int flag)
	{
		super(2, continuation);
		this.block = block;
		this.flag = flag;
	}

	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		ScopeBlockCoroutine coroutine = new ScopeBlockCoroutine(this.block, completion, this.flag);
		coroutine.scope = value;
		return coroutine;
	}

	@Override
	public final Object invoke(Object scope, Object completion)
	{
		return ((ScopeBlockCoroutine)create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		ResultKt.throwOnFailure(result);
		if(this.label == 0)
		{
			this.label = 1;
			// A suspended block resumes this coroutine with its result, which ends it below.
			Object value = this.block.invoke(this.scope, this);
			if(value == IntrinsicsKt.getCOROUTINE_SUSPENDED())
			{
				return value;
			}
		}

		return Unit.INSTANCE;
	}
}
