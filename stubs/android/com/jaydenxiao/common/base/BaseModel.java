package com.jaydenxiao.common.base;

/** Replacement of the base library's model marker (the library is not served). */
public interface BaseModel {
}
