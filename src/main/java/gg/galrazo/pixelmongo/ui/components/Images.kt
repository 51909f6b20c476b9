package gg.galrazo.pixelmongo.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import gg.galrazo.pixelmongo.data.logger.LoggerHelper
import java.net.URL
import javax.imageio.ImageIO

/**
 * Background image of the application
 *
 * @param modifier The modifier to be applied to the Image composable.
 */
@Composable
fun Background(modifier: Modifier = Modifier) {
    // Crop fills the whole area and cuts off edges instead of leaving empty bands.
    Image(
        painter = painterResource("/Assets/Images/background.png"),
        contentDescription = "Background",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

/**
 * Logo image of the application
 *
 * @param modifier The modifier to be applied to the Image composable.
 */
@Composable
fun Logo(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource("/Assets/Images/logo.png"),
        contentDescription = "Logo",
        modifier = modifier
    )
}

/**
 * Loads an image from the given URL and returns it as an ImageBitmap.
 *
 * @param url The URL of the image to be loaded.
 *
 * @return The loaded image as an ImageBitmap, or null if the loading fails.
 */
fun loadImageFromURL(url: String): ImageBitmap? {
    // The URL is read on the calling thread; any failure, including a malformed URL, is logged and
    // yields null.
    return try {
        // ImageIO.read returns null when no reader supports the format, so the next line throws
        // and the catch also returns null.
        val image = ImageIO.read(URL(url))
        image.toComposeImageBitmap()
    } catch (e: Exception) {
        LoggerHelper.logger.printStackTrace(e)
        null
    }
}
