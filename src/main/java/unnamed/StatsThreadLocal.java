/*
 * Thread-local whose initial value for each thread is a new TrafficStatsCompat.a.a_2 built with
 * byte 0; the object passed in is kept in a field.
 */
package unnamed;

import android.support.v4.net.TrafficStatsCompat;

public final class StatsThreadLocal extends ThreadLocal
{
  final TrafficStatsCompat.a impl;

  public StatsThreadLocal(TrafficStatsCompat.a impl)
  {
    this.impl = impl;
  }

  @Override
  protected final Object initialValue()
  {
    return new TrafficStatsCompat.a.a_2((byte)0);
  }
}
