package Cyvotix.sofyx.modsubtitle.util;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public class ExternalTextureLoader {

    /**
     * Keyed by the raw fileName rather than the normalized path, so "a.png" and "./a.png" load
     * twice. Entries are never removed.
     */
    private static final Map<String, class_2960> TEXTURE_CACHE = new HashMap<>();

    public static class_2960 getTexture(String fileName) {
        if (fileName == null || fileName.equals("none")) return null;

        // Si ya la cargamos antes, la devolvemos desde la caché
        if (TEXTURE_CACHE.containsKey(fileName)) {
            return TEXTURE_CACHE.get(fileName);
        }

        // Buscamos la carpeta (config/subtitle_images/)
        Path imagesDir = FabricLoader.getInstance().getConfigDir().resolve("subtitle_images").toAbsolutePath().normalize();
        Path imagePath = imagesDir.resolve(fileName).normalize();

        // Rejects names that leave the folder after normalization, e.g. "../options.txt" resolves
        // outside subtitle_images.
        if (!imagePath.startsWith(imagesDir)) {
            System.out.println("[ModSubtitle] Error: Ruta de imagen no válida: " + fileName);
            return null;
        }

        File imageFile = imagePath.toFile();

        // Failures return null and are not cached, so a missing file is looked up again on every
        // call.
        if (!imageFile.exists()) {
            System.out.println("[ModSubtitle] Error: No se encontró la imagen en " + imageFile.getAbsolutePath());
            return null;
        }

        // Intentamos cargarla
        try (FileInputStream inputStream = new FileInputStream(imageFile)) {

            // Leemos la imagen
            class_1011 nativeImage = class_1011.method_4309(inputStream);

            // Convertimos a textura dinámica de Minecraft
            class_1043 dynamicTexture = new class_1043(nativeImage);

            // Limpiamos el nombre para que solo tenga caracteres válidos en un identificador
            String cleanName = fileName.toLowerCase().replaceAll("[^a-z0-9_.-]", "_");

            // Registra la textura dinámica con el prefijo "modsubtitle_"
            class_2960 textureId = class_310.method_1551().method_1531().method_4617("modsubtitle_" + cleanName, dynamicTexture);

            // Cached only after registration succeeds; "My Pic.PNG" registers under
            // "modsubtitle_my_pic.png", and "a b.png" and "a_b.png" clean to the same name.
            TEXTURE_CACHE.put(fileName, textureId);
            return textureId;

        } catch (Exception e) {
            System.out.println("[ModSubtitle] Error fatal intentando leer la imagen: " + fileName);
            e.printStackTrace();
            return null;
        }
    }
}
