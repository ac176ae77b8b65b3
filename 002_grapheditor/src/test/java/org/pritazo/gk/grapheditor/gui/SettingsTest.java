/*
 * Checks that Settings.load reads .GE_window.ini from user.home, which each test points at its own
 * temporary folder. Fields that are missing or can't be read keep their defaults. The last test
 * also checks that save writes a file that load reads back in full.
 */
package org.pritazo.gk.grapheditor.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {

    @TempDir
    Path myHome;

    @BeforeEach
    void pointHomeAtTemporaryFolder() {
        // Runs before each test so that load and save use the fresh folder rather than the real
        // home.
        System.setProperty("user.home", myHome.toString());
    }

    private static void assertSettings(Settings s, int x, int y, int width, int height, String state) {
        assertEquals(x, s.getX());
        assertEquals(y, s.getY());
        assertEquals(width, s.getWidth());
        assertEquals(height, s.getHeight());
        assertEquals(state, s.getState());
    }

    @Test
    void missingOrShortFileLeavesTheDefaults() throws Exception {
        Settings none = Settings.load();
        assertSettings(none, 200, 200, 400, 400, "AddVertex");
        assertNull(none.getDirectory());

        // Reading stops at the non-number x: the first three fields are taken, and height, tool
        // and folder keep their defaults.
        Files.writeString(myHome.resolve(".GE_window.ini"), "10 20 300 x 1");
        Settings shortFile = Settings.load();
        assertSettings(shortFile, 10, 20, 300, 400, "AddVertex");
        assertNull(shortFile.getDirectory());
    }

    @Test
    void fullFileAndSavedSettingsLoadWhole() throws Exception {
        // The sixth field is the folder, and it is null when absent.
        Files.writeString(myHome.resolve(".GE_window.ini"), "1 2 3 4 Delete /tmp/graphs");
        Settings full = Settings.load();
        assertSettings(full, 1, 2, 3, 4, "Delete");
        assertEquals("/tmp/graphs", full.getDirectory());

        // Round trip: the values that save writes come back unchanged from load.
        new Settings(5, 6, 700, 800, "AddEdge", myHome.toString()).save();
        Settings saved = Settings.load();
        assertSettings(saved, 5, 6, 700, 800, "AddEdge");
        assertEquals(myHome.toString(), saved.getDirectory());
    }
}
