// Stub server endpoints of the uploads: user/upload/usericon (avatars, chat images) and
// resource/upload (a post's photos and voice, chat voice). The multipart "file" is kept in memory
// (StubServer.files) and served back at the address the answer gives (fileURL; for an image also
// its thumbnail, the same picture with its size).
package stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class UploadRoutes {
    private final StubServer server;

    UploadRoutes(StubServer server) {
        this.server = server;
        server.route("user/upload/usericon", this::upload);
        server.route("resource/upload", this::upload);
    }

    private JsonObject upload(Map<String, String> query) {
        if (server.user(query) == null) {
            return StubServer.status(StubServer.SESSION_TIMEOUT, "登录已过期，请重新登录");
        }
        if (!query.containsKey("file")) {
            return StubServer.status(6, "没有上传的文件");
        }
        byte[] bytes = query.get("file").getBytes(StandardCharsets.ISO_8859_1);
        String path = "files/" + UUID.randomUUID() + "." + query.getOrDefault("type", "");
        server.files.put(path, bytes);
        JsonObject answer = StubServer.status(StubServer.OK, null);
        answer.addProperty("fileURL", server.baseUrl() + path);
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException notAnImage) {
            // a voice recording
        }
        if (image != null) {
            JsonObject thumbnail = new JsonObject();
            thumbnail.addProperty("url", server.baseUrl() + path);
            thumbnail.addProperty("width", image.getWidth());
            thumbnail.addProperty("height", image.getHeight());
            answer.add("thumbnail", thumbnail);
        }
        return answer;
    }
}
