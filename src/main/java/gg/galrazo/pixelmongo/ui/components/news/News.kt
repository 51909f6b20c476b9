/*
 * Shows news from the external configuration as a paged card with left and right arrows and a
 * "News !" badge. NewsContainer turns the configured news into a list once and keeps the current
 * index in Compose state. It renders NewsItem when the current entry's image loads, and
 * EmptyNewsItem when there is no entry or the image is null. The arrows appear and disappear as
 * the index reaches either end of the list.
 */
package gg.galrazo.pixelmongo.ui.components.news

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import gg.galrazo.pixelmongo.data.configuration.ConfigurationManager
import gg.galrazo.pixelmongo.data.web.WebHelper
import gg.galrazo.pixelmongo.ui.components.CustomIcon
import gg.galrazo.pixelmongo.ui.components.Icons
import gg.galrazo.pixelmongo.ui.components.ThemeIconButton
import gg.galrazo.pixelmongo.ui.components.extensions.bounceClick
import gg.galrazo.pixelmongo.ui.components.loadImageFromURL
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

@Composable
fun NewsContainer(modifier: Modifier = Modifier) {

	// Built once, so recompositions do not append the news again
	val newsData = remember {
		ConfigurationManager.externalConfig.news.map { news -> news.toNewsItemData() }.toCollection(ArrayList())
	}
	// With an empty list, size - 1 is -1, so the index starts at -1; with three items it starts at
	// 0.
	var currentIndex by remember { mutableStateOf(0.coerceAtMost(newsData.size - 1)) }
	// getOrNull returns null for index -1, which is how an empty news list reaches the
	// placeholder.
	val currentNews = newsData.getOrNull(currentIndex)

	Box(modifier = modifier, contentAlignment = Alignment.BottomStart) {

		Box(modifier = Modifier
			.width(551.dp)
			.height(316.dp), contentAlignment = Alignment.TopStart) {

			val buttonIconSize = 50.dp
			val buttonIconColor = LauncherTheme.colors.icon.copy(alpha = 0.95f)

			if (currentNews == null) {
				EmptyNewsItem()
			} else {
				val newsImage = loadImageFromURL(currentNews.imageURL)
				if (newsImage == null) {
					// Image could not be loaded: show the placeholder
					EmptyNewsItem()
				} else {
					NewsItem(newsImage, currentNews.title, currentNews.link)
				}
			}

			// Hidden at the first item and when the index is -1. The offset -it slides the arrow
			// in and out by its own width to the left.
			AnimatedVisibility(
				modifier = Modifier
					.align(alignment = Alignment.CenterStart)
					.padding(start = 8.dp),
				visible = currentIndex > 0,
				enter = fadeIn() + slideInHorizontally(initialOffsetX = { -it }),
				exit = fadeOut() + slideOutHorizontally(targetOffsetX = { -it })
			) {
				ThemeIconButton(
					icon = Icons.arrowLeft,
					iconSize = buttonIconSize,
					color = buttonIconColor,
					onClick = remember { { if (currentIndex > 0) currentIndex -= 1 } }
				)
			}

			// With three items the arrow hides at index 2. With an empty list, -1 < -1 is false,
			// so neither arrow shows.
			AnimatedVisibility(
				modifier = Modifier
					.align(alignment = Alignment.CenterEnd)
					.padding(end = 8.dp),
				visible = currentIndex < newsData.size - 1,
				enter = fadeIn() + slideInHorizontally(initialOffsetX = { it }),
				exit = fadeOut() + slideOutHorizontally(targetOffsetX = { it })
			) {
				ThemeIconButton(
					icon = Icons.arrowRight,
					iconSize = buttonIconSize,
					color = buttonIconColor,
					onClick = { if (currentIndex < newsData.size - 1) currentIndex += 1 }
				)
			}
		}

		// Drawn after the card, so it layers on top. It sits at the outer box's top-end corner
		// while the card is anchored bottom-start, so where they overlap depends on the size the
		// caller passes in modifier.
		NewsBadge(modifier = Modifier.align(alignment = Alignment.TopEnd))
	}
}

/**
 * A fixed 83 by 22 dp pill in the theme's purple with centred label text.
 */
@Composable
private fun NewsBadge(modifier: Modifier = Modifier) {

	val newsBadgeShape = LauncherTheme.shapes.component
	val newsBadgeColor = LauncherTheme.colors.purple
	val newsBadgeTextColor = LauncherTheme.colors.text

	Box(modifier = modifier
		.width(83.dp)
		.height(22.dp)
		.background(newsBadgeColor, newsBadgeShape), contentAlignment = Alignment.Center) {
		Text(text = "News !", color = newsBadgeTextColor, style = LauncherTheme.typography.text)
	}
}

/**
 * Stretches the image over the whole card and darkens its lower part with a gradient so the
 * bottom-centred title stays readable. The card becomes clickable only when a link is given.
 */
@Composable
fun NewsItem(image: ImageBitmap, title: String, link: String? = null) {

	val containerShape = LauncherTheme.shapes.component
	val brush = Brush.verticalGradient(
		listOf(
			LauncherTheme.colors.secondaryBackground.copy(alpha = 0.0f),
			LauncherTheme.colors.secondaryBackground.copy(alpha = 0.98f)
		)
	)

	Box(modifier = if (link != null) {
		// Keyed on link, so a new lambda is built only when the link changes.
		val actionOnClick = remember(link) { { WebHelper.openInBrowser(link) } }
		// Clipping comes before bounceClick and clickable, so their effects stay inside the
		// rounded shape.
		Modifier
			.fillMaxSize()
			.clip(containerShape)
			.bounceClick()
			.pointerHoverIcon(PointerIcon.Hand)
			.clickable(onClick = actionOnClick)
	} else {
		Modifier
			.fillMaxSize()
			.clip(containerShape)
	}, contentAlignment = Alignment.TopStart) {

		// FillBounds ignores the image's aspect ratio and stretches it to the card's size.
		Image(
			bitmap = image,
			contentDescription = null,
			contentScale = ContentScale.FillBounds
		)

		// The gradient runs from fully transparent at the top to 0.98 alpha at the bottom and is
		// drawn above the image.
		Box(modifier = Modifier
			.fillMaxSize()
			.background(brush, containerShape))

		Text(
			text = title,
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.padding(bottom = 8.dp),
			color = LauncherTheme.colors.text.copy(alpha = 0.95f),
			style = LauncherTheme.typography.textBlack
		)
	}
}

/**
 * Placeholder for an empty news list or an image that did not load. It takes no arguments, so it
 * is never clickable.
 */
@Composable
private fun EmptyNewsItem() {

	val containerShape = LauncherTheme.shapes.component
	val containerBackgroundColor = LauncherTheme.colors.secondaryBackground.copy(alpha = 0.9f)

	Box(
		modifier = Modifier
			.fillMaxSize()
			.clip(containerShape)
			.background(containerBackgroundColor, containerShape),
		contentAlignment = Alignment.TopStart
	) {

		CustomIcon(
			icon = Icons.nothing,
			size = 112.dp,
			modifier = Modifier
				.padding(bottom = 8.dp)
				.align(Alignment.Center),
			color = LauncherTheme.colors.icon.copy(alpha = 0.95f)
		)

		Text(
			"Il n'y a rien ici !",
			modifier = Modifier
				.align(Alignment.BottomCenter)
				.padding(bottom = 8.dp),
			color = LauncherTheme.colors.text.copy(alpha = 0.95f),
			style = LauncherTheme.typography.textBlack
		)
	}
}
