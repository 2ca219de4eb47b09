/* Part of the server replacement (see Backend): the start-up picture and the images. */
package backend;

import com.google.gson.JsonObject;
import com.melvavex.QingTianZhu.Utils.ApiUrls;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

class CommonRoutes {
    void register(final Backend backend) {
        backend.route(ApiUrls.MENU_ICON_URL, call -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0000");
            answer.add("data", backend.list("menuIcons"));
            return answer;
        });
        // An uploaded picture is served as it came; any other name gets a plain picture of one colour.
        backend.route(ApiUrls.IMAGE_BASE_URL.substring(0, ApiUrls.IMAGE_BASE_URL.length() - 1), call -> {
            JsonObject uploads = backend.data.getAsJsonObject("uploads");
            if (uploads != null && uploads.has(call.pathId)) {
                return java.util.Base64.getDecoder().decode(uploads.get(call.pathId).getAsString());
            }
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(call.pathId.hashCode() & 0xFFFFFF);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        });
    }
}
