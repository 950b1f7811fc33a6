package com.fentenix.pay.mobile.iapppaysecservice.utils;

import java.util.Date;

/** Whether a result query has run out of time: 1 when more than timeoutSeconds lie between the two dates. */
public class QueryTimeChecker {
    private final long timeoutSeconds;

    public QueryTimeChecker(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Strictly greater, so a gap of exactly timeoutSeconds is not timed out; a now before last
     * gives 0.
     */
    public int check(Date last, Date now) {
        return now.getTime() - last.getTime() > timeoutSeconds * 1000 ? 1 : 0;
    }
}
