// The stub server's chat server: Debian's prosody, run with stubs/xmpp/prosody.cfg.lua on 127.0.0.1
// at a given port, its data in a temporary folder (stopped and removed when the JVM ends), and what
// the stub server does there: it creates the chat accounts (prosodyctl register against the same
// config) and keeps a client of its own in each consult room it opens, which records the messages
// that pass through the room (the bodies the clients send, stamped with the time they passed): the
// room's history. It also keeps who has left each room (chat/logout).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

public class ChatServer {
    /** The virtual host of the config; its rooms are on conference.localhost. */
    public static final String HOST = "localhost";
    private static final Path CONFIG = Paths.get("stubs/xmpp/prosody.cfg.lua").toAbsolutePath();
    /** The stub server's own account, and its nickname in the rooms. */
    private static final String KEEPER = "zhiyuan-server";

    private final int port;
    private final Path data;
    private final String keeperPassword = UUID.randomUUID().toString();
    private Process prosody;
    private XMPPTCPConnection keeper;
    /** room id → the stub server's client in it. */
    private final Map<String, MultiUserChat> rooms = new ConcurrentHashMap<>();
    /** room id → the messages that passed through it, oldest first. */
    private final Map<String, List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** room id → chat names of the users who left it, in the order they left. */
    private final Map<String, List<String>> left = new ConcurrentHashMap<>();

    public ChatServer(int port) throws IOException {
        this.port = port;
        this.data = Files.createTempDirectory("zhiyuan-xmpp");
        Runtime.getRuntime().addShutdownHook(new Thread(this::remove));
    }

    public int port() {
        return port;
    }

    /**
     * Starts prosody on its port, once that is free (the previous test JVM's prosody may still be
     * ending), and waits until it takes connections.
     */
    public synchronized ChatServer start() throws IOException, InterruptedException {
        for (int i = 0; ; i++) {
            try {
                new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).close();
                break;
            } catch (BindException inUse) {
                if (i == 100) {
                    throw new IOException("the XMPP port " + port + " is in use", inUse);
                }
                Thread.sleep(100);
            }
        }
        prosody = command("prosody", "-F").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(data.resolve("prosody.log").toFile())).start();
        register(KEEPER, keeperPassword);
        for (int i = 0; i < 200 && prosody.isAlive(); i++) {
            try (Socket client = new Socket("127.0.0.1", port)) {
                return this;
            } catch (IOException notYet) {
                Thread.sleep(50);
            }
        }
        throw new IOException("prosody did not start: " + Files.readString(data.resolve("prosody.log")));
    }

    public synchronized void stop() throws InterruptedException {
        if (keeper != null) {
            keeper.disconnect();
            keeper = null;
            rooms.clear();
        }
        if (prosody != null) {
            prosody.destroy();
            prosody.waitFor(10, TimeUnit.SECONDS);
            prosody = null;
        }
    }

    /** At the JVM's end: stops prosody and removes its data. */
    private void remove() {
        try {
            stop();
            try (Stream<Path> files = Files.walk(data)) {
                files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
            }
        } catch (IOException | InterruptedException e) {
            // the JVM ends anyway
        }
    }

    private ProcessBuilder command(String program, String... args) {
        List<String> line = new ArrayList<>(List.of(program, "--config", CONFIG.toString()));
        line.addAll(List.of(args));
        ProcessBuilder builder = new ProcessBuilder(line);
        builder.environment().put("ZHIYUAN_XMPP_PORT", String.valueOf(port));
        builder.environment().put("ZHIYUAN_XMPP_DATA", data.toString());
        return builder;
    }

    /** Creates the account name@localhost, or sets its password when it exists. */
    public void register(String name, String password) {
        try {
            Process ctl = command("prosodyctl", "register", name, HOST, password).redirectErrorStream(true).start();
            String output = new String(ctl.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (ctl.waitFor() != 0) {
                throw new IllegalStateException("prosodyctl register " + name + ": " + output);
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client signed in as name@localhost (the stub server's, or a test's). */
    public XMPPTCPConnection connect(String name, String password) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(HOST)
                .setHostAddress(InetAddress.getByName("127.0.0.1"))
                .setPort(port)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                .build());
        connection.connect().login(name, password);
        return connection;
    }

    /**
     * Puts the stub server's client into the room (room@conference.localhost), which records what
     * passes there from then on. With the server down the room stays unopened.
     */
    synchronized void open(String room) {
        try {
            if (keeper == null || !keeper.isAuthenticated()) {
                rooms.clear();
                keeper = connect(KEEPER, keeperPassword);
            }
            if (!rooms.containsKey(room)) {
                MultiUserChat chat = MultiUserChatManager.getInstanceFor(keeper)
                        .getMultiUserChat(JidCreate.entityBareFrom(room + "@conference." + HOST));
                chat.join(chat.getEnterConfigurationBuilder(Resourcepart.from(KEEPER)).requestNoHistory().build());
                chat.addMessageListener(message -> record(room, message.getBody()));
                rooms.put(room, chat);
            }
        } catch (Exception down) {
            keeper = null;
        }
    }

    private void record(String room, String body) {
        if (body == null) {
            return; // the room's subject
        }
        JsonObject message = JsonParser.parseString(body).getAsJsonObject();
        message.addProperty("timestamp", System.currentTimeMillis());
        messages.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>()).add(message);
    }

    /** The room's messages that passed before the time (millis), newest first, size at most. */
    List<JsonObject> history(String room, long before, int size) {
        List<JsonObject> all = messages.getOrDefault(room, List.of());
        List<JsonObject> page = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
            if (all.get(i).get("timestamp").getAsLong() < before) {
                page.add(all.get(i).deepCopy());
            }
        }
        return page;
    }

    void leave(String room, String chatName) {
        left.computeIfAbsent(room, r -> new CopyOnWriteArrayList<>()).add(chatName);
    }

    /** Chat names of the users who left the room, in the order they left. */
    public List<String> left(String room) {
        return List.copyOf(left.getOrDefault(room, List.of()));
    }
}
