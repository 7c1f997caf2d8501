/*
 * Single-method callback that delivers one result object when an operation completes.
 */
package com.SoltaNia.Makeup.utility;

public interface ICallBack {
    void onComplete(Object object);
}
