/*
 * Data-binding mapper whose static block only creates an empty SparseIntArray.
 */
package com.briledor.android.library;

import android.util.SparseIntArray;

import databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }
}
