package velnotor;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread and then finished() on the event dispatch thread, so long
 * work stays off the event thread while its result is handed back to Swing.
 */
public abstract class SwingWorker
{
	private volatile Object value = null;

	/**
	 * The work done on the new thread. Its result is what get() returns.
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatch thread after construct() has returned (or thrown). Does
	 * nothing unless overridden.
	 */
	public void finished()
	{
	}

	/**
	 * Returns the value construct() returned, or null while it runs. Never blocks, so finished()
	 * can call it.
	 */
	public Object get()
	{
		return value;
	}

	/**
	 * Starts construct() on a new thread.
	 */
	public void start()
	{
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					value = construct();
				}
				finally
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							finished();
						}
					});
				}
			}
		});
		thread.start();
	}
}
