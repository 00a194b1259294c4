package com.garreza.zznovel;

import org.junit.After;
import org.junit.Before;

import stubs.server.StandInServer;

/** A test against the stand-in server: started before each test (before the test's own set-up), stopped after it. */
public abstract class ServerTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
