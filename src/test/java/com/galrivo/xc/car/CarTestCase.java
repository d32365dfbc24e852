package com.galrivo.xc.car;

import com.galrivo.xc.AppTestCase;
import com.galrivo.xc.MyApplication;

import org.junit.Before;

/** The car tests: each starts with the app-wide "close" flag down, as the main screen leaves it. */
public abstract class CarTestCase extends AppTestCase {
    @Before
    public void closeFlagDown() {
        MyApplication.close = false;
    }
}
