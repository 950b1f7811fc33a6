/*
 * Holder for ResultCallback, a single-method interface that reports a boolean result.
 */
package unnamed;

public final class Callbacks
{

    public Callbacks()
    {
    }

    public static interface ResultCallback
    {

        public abstract void onResult(boolean result);
    }
}
