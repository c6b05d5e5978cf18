/*
 * Tests of ServerClient's two endpoint calls against StandInServer over the test's root folder.
 * sendLog must end with the whole link, query string included, written as one line to log.txt.
 * fetchCheckResponse must return null until check.json exists in the root, and non-null once it
 * does.
 */
package com.CysaRen.VideoPhotoDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.CysaRen.VideoPhotoDownloader.api.ServerClient;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** The log and check endpoints. */
public class ServerClientTest extends StandInTestBase {

    @Test
    public void sendLogPostsTheLink() {
        File log = new File(root, "log.txt");
        ServerClient.sendLog("https://www.instagram.com/p/LOG1/?x=1&y=2");
        // The write happens after sendLog returns, so the test waits first for the file and then
        // for its full content. readLog returns an empty string while the file cannot be read,
        // which only keeps the wait going.
        waitUntil(log::exists);
        waitUntil(() -> readLog(log).equals("https://www.instagram.com/p/LOG1/?x=1&y=2\n"));
    }

    @Test
    public void checkResponseIsReadWhenTheEndpointAnswers() throws Exception {
        assertNull(ServerClient.fetchCheckResponse());
        Files.write(new File(root, "check.json").toPath(), "{\"version\":3}".getBytes());
        assertNotNull(ServerClient.fetchCheckResponse());
    }

    private static String readLog(File log) {
        try {
            return new String(Files.readAllBytes(log.toPath()));
        } catch (Exception e) {
            return "";
        }
    }
}
