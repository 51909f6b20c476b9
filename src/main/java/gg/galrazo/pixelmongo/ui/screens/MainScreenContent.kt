package gg.galrazo.pixelmongo.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import gg.galrazo.pixelmongo.ui.components.Logo
import gg.galrazo.pixelmongo.ui.components.news.NewsContainer

/**
 * The layout the home and settings screens share: logo and news on the left, the screen's own
 * content in a column on the right, pushed to the bottom.
 */
@Composable
fun MainScreenContent(content: @Composable ColumnScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxSize().padding(start = 48.dp, end = 48.dp, top = 24.dp, bottom = 48.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Logo()
            // A little larger than the news box, so the badge sits across its top-right corner.
            NewsContainer(modifier = Modifier.width(566.dp).height(327.dp))
        }

        Column(
            modifier = Modifier.width(418.dp).fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = content
        )
    }
}
