/*
 * Response wrapper holding a list of items of type T in its public records field.
 */
package com.galrivo.xc.retrofit;

import java.util.List;

public class RecordsResult<T> {

    public List<T> records;

}
