// Stands in for the outside library com.hh.hhlib (not served by any registry): its reply base class.
package com.hh.hhlib.notwork;

public abstract class BaseResponse<T> {
    public abstract int getResponseCode();

    public abstract String getResponseMsg();

    public abstract T getResponseData();

    public abstract boolean isSucces();
}
