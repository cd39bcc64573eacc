package app.inflate;

public abstract class ViewResIds
{
	// View id resource
	public static final int viewId;

	/**
	 * Set in a static block, so callers read it at run time rather than inlining it.
	 */
	static
	{
		viewId = 2131363721;
	}
}
