/*
 * Loads images from classpath resources through one shared instance, converting each decoded
 * BufferedImage into an AWT Image with the default toolkit.
 */
package dorderia;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.IOException;

import javax.imageio.ImageIO;

final class ImageLoader {
    private static ImageLoader instance = new ImageLoader();
    private Toolkit toolkit;

    private ImageLoader() {
        toolkit = Toolkit.getDefaultToolkit();
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public final Image loadImage(String path) {

        int endIndex = path.length();
        Image image = null;
        try {
            // Class.getResource resolves a relative path such as images/3-carriage.jpg against the
            // dorderia package.
            BufferedImage bufferedImage = ImageIO.read(getClass().getResource(path));
            image = toolkit.createImage(bufferedImage.getSource());

            // Paths ending in 'f' are passed through a white color filter.
            if (path.charAt(endIndex - 1) == 'f') {
                ColorMaskFilter filter = new ColorMaskFilter(Color.WHITE);
                ImageProducer filteredImageProducer = new FilteredImageSource(image.getSource(), filter);
                image = toolkit.createImage(filteredImageProducer);
            }
        } catch (IOException ioe) {
            // ignore exception.
        }
        return image;
    }
}
