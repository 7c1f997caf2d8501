/*
 * Result callback: an Object on success, or an error message string on failure.
 */
package com.SoltaNia.Makeup.utility;

public interface ICallbackResult {
    void onSuccess(Object object);

    void onFailure(String error);
}
