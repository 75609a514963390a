package visual.statik.sampled;

import io.ResourceFinder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

/**
 * Stand-in for the multimedia library's ImageFactory, which no registry serves: reads images
 * through a ResourceFinder.
 */
public class ImageFactory {

    private ResourceFinder finder;

    public ImageFactory(ResourceFinder finder) {
        this.finder = finder;
    }

    /**
     * Reads the named image and returns it with 4 channels (ARGB) or else 3 (RGB).
     */
    public BufferedImage createBufferedImage(String name, int channels) {
        try {
            BufferedImage read = ImageIO.read(finder.findInputStream(name));
            BufferedImage image = new BufferedImage(read.getWidth(), read.getHeight(),
                    channels == 4 ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
            image.createGraphics().drawImage(read, 0, 0, null);
            return image;
        } catch (IOException ioe) {
            throw new UncheckedIOException(ioe);
        }
    }
}
