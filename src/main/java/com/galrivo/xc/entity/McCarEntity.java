/*
 * Wraps a single public list of McNewCarEntity records, null until assigned.
 */
package com.galrivo.xc.entity;

import java.util.List;

public class McCarEntity {

    public List<McNewCarEntity> records;

}
