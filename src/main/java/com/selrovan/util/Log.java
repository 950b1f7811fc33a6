/*
 * Wraps android.util.Log behind the mutable LOG_SWITCH flag: i and e forward directly, while d
 * joins its arguments through msg, which prefixes the tag, logs at error level and does not check
 * the flag itself.
 */
package com.selrovan.util;

public final class Log
{
    public static boolean LOG_SWITCH = true;

    public static void i(String mark, String msg)
    {
        if (LOG_SWITCH) {
            android.util.Log.i(mark, msg);
        }
    }
    
    public static void e(String mark, String msg)
    {
        if (LOG_SWITCH) {
            android.util.Log.e(mark, msg);
        }
    }
    public static void d(String mark, Object... obj){
        if(LOG_SWITCH){
            msg(mark, obj);
        }
    }
    
    public static void msg(String mark, Object... objs){
        StringBuilder sb = new StringBuilder();
        if(objs != null){
            for(Object o:objs){
                sb.append(" ").append(o);
            }
        }
        android.util.Log.e(mark, mark+sb.toString());
    }
}
