package briralix.export;

import android.app.Activity;
import android.content.Context;

import briralix.core.BriraLix;

public class BriraLixAdapter extends koomarket.export.Module
{
	public BriraLixAdapter()
	{
		// Uses the same name GetModuleName returns; keep the two strings in step.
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
		BriraLix onlineConfig = BriraLix.getInstance();
		onlineConfig.Init(context,version,packageName);
	}
	
	@Override
	public String Execute(final String apiurl,final String parameters,final String callback)
	{
		BriraLix onlineConfig = BriraLix.getInstance();
		return onlineConfig.onEvent(apiurl,parameters, callback);
	}
	
	@Override
	public void onResume(Activity activity) 
	{
		BriraLix onlineConfig = BriraLix.getInstance();
		onlineConfig.onResume(activity);
		super.onResume(activity);
	}
	
	@Override
	public void onPause(Activity activity) 
	{
		BriraLix onlineConfig = BriraLix.getInstance();
		onlineConfig.onPause(activity);
		super.onPause(activity);
	}
}
