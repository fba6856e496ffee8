/*
 * Starts the org.bukkit.Bukkit main as a child JVM on the test class path inside a fresh temporary
 * folder, writes console lines to it and asserts on its merged output. Each line names a sender,
 * or CONSOLE, then chat text or a slash command, and a trailing ? asks for tab completion. Closing
 * stdin ends the server loop, so the whole output can be read.
 */
package org.selvinex.chatlevels;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// 在临时文件夹里启动替身服务器
public class ChatLevelsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Arguments become the operator names; an empty string leaves every player without permission,
     * while CONSOLE keeps its default grant.
     */
    private Process start(String operator) throws IOException {
        return new ProcessBuilder("java", "-Dfile.encoding=UTF-8", "-cp",
                System.getProperty("java.class.path"), "org.bukkit.Bukkit", operator)
                .directory(folder.getRoot()).redirectErrorStream(true).start();
    }

    // 输出中应有每段 expected
    private void check(Process server, String input, String... expected) throws IOException {
        server.getOutputStream().write(input.getBytes(UTF_8));
        // Without this close the server never leaves its read loop, and readAllBytes would block
        // forever.
        server.getOutputStream().close();
        String output = new String(server.getInputStream().readAllBytes(), UTF_8);
        // Each part must occur somewhere, so text inside one part is ordered but separate parts
        // may appear in any order.
        for (String part : expected) {
            assertTrue(output, output.contains(part));
        }
    }

    @Test
    public void chat() throws IOException {
        check(start(""), "Steve hi\n".repeat(21), "§7[默认]\n[Steve] sound: ENTITY_PLAYER_LEVELUP\n<Steve> hi §a[Novice]");
    }

    @Test
    public void experienceCommands() throws IOException {
        check(start("Steve"), "CONSOLE /chatlevels addlevels Alex 1\nSteve /chatlevels addexp Alex 100\n"
                + "Steve /chatlevels addexp Alex x\nAlex hi\nCONSOLE /chatlevels removelevels Alex 1\nAlex hi\n"
                + "CONSOLE /chatlevels removeexp Alex 900\nSteve /chatlevels addexp Alex 100\n", "Added levels to Alex",
                "Added experience to Alex\n[Steve] sound: ENTITY_PLAYER_LEVELUP\n[Steve] §cInvalid number format.\n"
                + "[Steve] §cInvalid amount specified.", "§b[Talker]", "Removed levels from Alex", "<Alex> hi §a[Novice]",
                "Removed experience from Alex\n[Steve] §6Level up! Level 1 reached.");
    }

    @Test
    public void reload() throws IOException {
        Process server = start("Steve");
        // Waits for 1.0.3 in the output so startup has run before the config and levels files are
        // overwritten.
        new Scanner(server.getInputStream()).findWithinHorizon("1.0.3", 0);
        Path data = folder.getRoot().toPath().resolve("plugins/ChatLevels");
        Files.writeString(data.resolve("config.yml"), "chat-suffixes: {level-2: '&b[Two]'}\nchat-experience-gain: 100\n"
                + "chat-sound-enabled: false\n");
        // 250 experience is level 2, so the expected Level 3 message shows the chat after reload
        // added at least 50.
        Files.writeString(data.resolve("levels.yml"), Bukkit.getOfflinePlayer("Steve").getUniqueId() + ": 250");
        check(server, "Steve /chatlevels reload\nSteve hi\n", "PLING\n[Steve] §6Level up! Level 3 reached.\n<Steve> hi §b[Two]\n");
    }

    @Test
    public void commandList() throws IOException {
        check(start("Steve"), "Steve /chatlevels a b\nSteve /chatlevels foo\nAlex /chatlevels reload\n",
                "a player.\n[Steve] /chatlevels <", "[Alex] §cYou do not have permission");
    }

    @Test
    public void tabCompletion() throws IOException {
        check(start(""), "Steve hi\nAlex hi\nSteve /chatlevels addexp ?\nSteve /chatlevels ?\n",
                "[Steve] tab: [Alex, Steve]\n[Steve] tab: []\n");
    }

    @Test
    public void startAndRestart() throws IOException {
        check(start("Steve"), "Steve /chatlevels addlevels Alex 1\n", "INFO: 1.0.3\n", "Bye bye!\n");
        // Same temporary folder as the first run, so this checks that Alex's level was saved to
        // disk.
        check(start(""), "Alex hi\n", "<Alex> hi §a[Novice]\n");
    }
}
