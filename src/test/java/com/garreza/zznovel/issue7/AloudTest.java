package com.garreza.zznovel.issue7;

import org.junit.After;
import org.junit.Before;

/** A read-aloud test: its Aloud host made before each test (before the test's own set-up), closed after it. */
public abstract class AloudTest {
    Aloud aloud;

    @Before
    public void startAloud() throws Exception {
        aloud = new Aloud();
    }

    @After
    public void closeAloud() {
        aloud.close();
    }
}
