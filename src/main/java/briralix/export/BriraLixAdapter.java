/*
 * Connects a base Module class to the shared BriraLix instance: Start initializes it, Execute
 * hands each named function call with its parameters and callback to it, and activity resume and
 * pause reach it before the base class sees them.
 */
package briralix.export;

import android.app.Activity;
import android.content.Context;

import briralix.core.BriraLix;

public class BriraLixAdapter extends koomarket.export.Module
{
	public BriraLixAdapter()
	{
		// Registers under the same name that GetModuleName returns, with null as the first
		// argument.
		super(null,"briralix");
	}
	
	@Override
	public String GetModuleName()
	{
		return "briralix";
	}
	
	public void Start(final Context context,final String version,final String packageName)
	{
		// All adapter instances share one BriraLix singleton.
		BriraLix.getInstance().Init(context,version,packageName);
	}
	
	@Override
	public String Execute(final String function,final String parameters,final String callback)
	{
		// Returns the string from onEvent unchanged.
		return BriraLix.getInstance().onEvent(function,parameters, callback);
	}
	
	@Override
	public void onResume(Activity activity) 
	{
		BriraLix.getInstance().onResume(activity);
		super.onResume(activity);
	}
	
	@Override
	public void onPause(Activity activity) 
	{
		BriraLix.getInstance().onPause(activity);
		super.onPause(activity);
	}
}
