/*
 * Runs a Compose app that sends a public Solana wallet address to a readiness service and shows
 * the returned report across four screens. DradeLinApp holds the shared state: the saved address,
 * the current Screen, and a LoadState whose Success carries the WalletResult that the result and
 * holdings screens render. The screen composables take plain values and callbacks, lay out their
 * cards through ScreenList and keep no state of their own. fetchReadiness moves to the IO
 * dispatcher, builds the request URL and passes the body read by getJson and read to
 * WalletResult.from; a status of 400 or more becomes an exception with the server's message or the
 * status code.
 */
package com.dradelin.app

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Hosts only the Compose content, so all app state lives in DradeLinApp's composition.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DradeLinApp supplies the entire UI, in DradeLinTheme; no XML layout is inflated.
        setContent { DradeLinTheme { DradeLinApp() } }
    }
}

/**
 * A fixed public address that the preview passes as the field's value.
 */
internal const val SAMPLE_ADDRESS = "JUPyiwrYJFskUPiHa7hkeR8VUtAeFoSYbKedZNsDvCN"
private const val APP_NAME = "Vault Lens"

@Composable
fun DradeLinApp() {
    // rememberSaveable keeps the address across activity recreation such as rotation; screen and
    // loadState use plain remember, so they reset to Check and Idle.
    val address = rememberSaveable { addressState() }
    val screen = remember { mutableStateOf<Screen>(Screen.Check) }
    val loadState = remember { mutableStateOf<LoadState>(LoadState.Idle) }
    val scope = rememberCoroutineScope()
    // Re-derived on each recomposition and non-null only while loadState is Success, so Idle,
    // Loading and Error carry no report.
    val result = (loadState.value as? LoadState.Success)?.result

    // Back is intercepted only off the Check screen; on Check the press falls through to the
    // activity. Off Check it goes to Result when a report exists, else to Check.
    BackHandler(enabled = screen.value != Screen.Check) {
        screen.value = if (result == null) Screen.Check else Screen.Result
    }

    // The Scaffold's inner padding is applied to the Surface, so the screens respect the
    // scaffold's content insets.
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { innerPadding ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            color = MaterialTheme.colorScheme.background
        ) {
            // The state holders are passed rather than their values, so the callee can replace
            // screen and loadState; scope is cancelled when DradeLinApp leaves composition.
            DradeLinAppContent(screen, loadState, address, result, scope)
        }
    }
}

/**
 * Shows address entry, the sample and check buttons, at most one status card and an about card;
 * user actions reach the caller only through the callbacks.
 */
@Composable
internal fun CheckScreen(
    address: String,
    state: LoadState,
    onAddressChange: (String) -> Unit,
    onSample: () -> Unit,
    onAbout: () -> Unit,
    onCheck: () -> Unit
) = ScreenList {
    item { BrandHeader(subtitle = "Read-only readiness for users and agents") }
    item {
        SectionCard("Check a wallet") {
            // Each edit goes straight to onAddressChange; the field shows only what the caller
            // passes back as address.
            OutlinedTextField(
                value = address,
                onValueChange = onAddressChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Public Solana wallet address") },
                singleLine = true,
                enabled = state != LoadState.Loading,
                trailingIcon = {
                    // Shows a shortened address; semantics carry the full value for screen readers.
                    Text(
                        text = shortAddress(address),
                        modifier = Modifier.clearAndSetSemantics {
                            // A blank address gets its own description; any other value, even one
                            // too short for shortAddress to show, is read out in full.
                            contentDescription = if (address.isBlank()) "Empty wallet address" else "Wallet address $address"
                        },
                        style = MaterialTheme.typography.labelMedium
                    )
                }
            )
            Text(
                "Vault Lens never asks for a seed phrase and never signs transactions.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // Both buttons, like the field, are disabled while Loading, so none of them can fire
            // during a fetch.
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
                OutlinedButton(
                    onClick = onSample,
                    modifier = Modifier.weight(1f),
                    enabled = state != LoadState.Loading
                ) { Text("Use sample") }
                Button(
                    onClick = onCheck,
                    modifier = Modifier.weight(1f),
                    enabled = state != LoadState.Loading
                ) { Text("Check readiness") }
            }
        }
    }
    // At most one status card appears: Loading shows the spinner, Error shows its message in the
    // error color, and Idle and Success show nothing.
    if (state == LoadState.Loading) item { LoadingCard() }
    else if (state is LoadState.Error) item {
        MessageCard(state.message, MaterialTheme.colorScheme.error)
    }
    item {
        SectionCard("About Vault Lens") {
            Text(
                "Vault Lens is a read-only Solana wallet readiness app. It explains wallet health, holdings, protocol positions, and safe next steps using public data.",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
            // Stays enabled while Loading, unlike the check controls above.
            OutlinedButton(onClick = onAbout, modifier = Modifier.fillMaxWidth()) {
                Text("Learn how it works")
            }
        }
    }
}

/**
 * Report screen: a header with the shortened address, the score, the snapshot, checks, actions,
 * and buttons to holdings and about.
 */
@Composable
internal fun ResultScreen(result: WalletResult, onBack: () -> Unit, onHoldings: () -> Unit, onAbout: () -> Unit) = ScreenList {
    item {
        BrandHeader(
            title = "Wallet check",
            subtitle = shortAddress(result.address),
            onBack = onBack
        )
    }
    item {
        // The score is shown out of 100 exactly as received, with no clamping here.
        SectionCard(result.tierLabel()) {
            Text("Readiness score ${result.score}/100", style = MaterialTheme.typography.headlineSmall)
            Text(result.summary, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
    item { SnapshotCard(result) }
    item {
        SectionCard("What to check") {
            // Checks are composed eagerly inside one lazy item, in the order the result lists
            // them; an empty list leaves only the card title.
            result.checks.forEach { check -> CheckRow(check) }
        }
    }
    item {
        SectionCard("Recommended actions") {
            result.actions.forEach { action -> ActionRow(action) }
        }
    }
    item {
        Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
            OutlinedButton(onClick = onHoldings, modifier = Modifier.weight(1f)) {
                Text("Holdings")
            }
            Button(onClick = onAbout, modifier = Modifier.weight(1f)) {
                Text("How it works")
            }
        }
    }
}

/**
 * Makes one lazy item per holding, or a message when the list is empty; Explorer links open
 * through the platform URI handler.
 */
@Composable
internal fun HoldingsScreen(result: WalletResult, onBack: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    ScreenList {
        item {
            BrandHeader(title = "Token holdings", subtitle = "Balances found in this wallet", onBack = onBack)
        }
        if (result.holdings.isEmpty()) {
            item { MessageCard("No wallet holdings returned.", MaterialTheme.colorScheme.onSurfaceVariant) }
        } else {
            // Items are keyed by mint, so each mint must appear at most once, because LazyColumn
            // rejects duplicate keys; the keys keep item state with its holding.
            items(result.holdings, key = { holding -> holding.mint }) { holding ->
                HoldingCard(holding, uriHandler)
            }
        }
        item {
            OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
                Text("Back to result")
            }
        }
    }
}

@Composable
internal fun AboutScreen(onBack: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    ScreenList {
        item { BrandHeader(title = "About Vault Lens", subtitle = "Readiness-first wallet checks", onBack = onBack) }
        item { SectionCard("What Vault Lens checks") {
            Text("Wallet health, token exposure, protocol positions, scam-risk signals, and simple next actions.")
        } }
        item {
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = { uriHandler.openUri("https://dradelin.example") }, modifier = Modifier.weight(1f)) {
                    Text("Website")
                }
                Button(onClick = onBack, modifier = Modifier.weight(1f)) {
                    Text("Back")
                }
            }
        }
    }
}

/**
 * Rounded header with an optional back button, the logo, a one-line ellipsized title and a
 * wrapping subtitle; the defaults give the check screen's app-name header.
 */
@Composable
private fun BrandHeader(
    title: String = APP_NAME,
    subtitle: String = "Read-only wallet readiness",
    onBack: (() -> Unit)? = null
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(30.dp),
        color = MaterialTheme.colorScheme.secondaryContainer
    ) {
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shown only when a callback is given, as on every screen except Check.
            if (onBack != null) {
                IconButton(onClick = onBack) {
                    Icon(BackIcon, contentDescription = "Go back")
                }
            }
            Image(
                painter = painterResource(R.drawable.icon_512),
                contentDescription = "$APP_NAME logo",
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(18.dp)),
                contentScale = ContentScale.Crop
            )
            Column(Modifier.weight(1f)) {
                Text(
                    title,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
    }
}

@Composable
private fun SnapshotCard(result: WalletResult) = SectionCard("Snapshot") {
    // Four decimals, for example a balance of 1.5 shows as 1.5000 SOL.
    Text("%.4f SOL".format(Locale.US, result.solBalance), style = MaterialTheme.typography.headlineSmall)
    Text(
        "${result.tokenCount} tokens • ${result.pricedTokenCount} priced • $${money(result.estimatedValueUsd)}",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    ElevatedCard(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = appCardColors()
    ) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

@Composable
private fun CheckRow(check: Check) {
    // Matching is exact and case-sensitive: pass and fail get their own colors, and any other
    // status, including empty or uppercase, gets the third fixed color.
    val color = when (check.status) {
        "pass" -> Color(0xFF147D64)
        "fail" -> MaterialTheme.colorScheme.error
        else -> Color(0xFF9A5B00)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
        Box(Modifier.padding(top = 8.dp).size(8.dp).clip(CircleShape).background(color))
        Column(Modifier.weight(1f)) {
            // The status follows the label in uppercase, for example label Balance with status
            // warn reads Balance  WARN.
            Text("${check.label}  ${check.status.uppercase(Locale.US)}", color = color, style = MaterialTheme.typography.titleMedium)
            Text(check.detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * A circle holding the title's first letter in uppercase, then the title and detail; an empty
 * title leaves the circle blank.
 */
@Composable
private fun ActionRow(action: Action) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
    Box(
        Modifier
            .padding(top = 4.dp)
            .size(32.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer),
        contentAlignment = Alignment.Center
    ) {
        Text(
            action.title.take(1).uppercase(Locale.US),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.labelLarge
        )
    }
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(action.title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        Text(action.detail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
internal fun TokenBadge(text: String) {
    Box(
        Modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.tertiaryContainer),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text.uppercase(Locale.US),
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onTertiaryContainer,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Shows a symbol badge, the name, the formatted amount, the USD price and value through money, and
 * an Explorer button for the mint.
 */
@Composable
private fun HoldingCard(holding: Holding, uriHandler: UriHandler) = ElevatedCard(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(24.dp),
    colors = appCardColors()
) {
    Row(
        modifier = Modifier.padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        TokenBadge(holding.symbol.take(1))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("${holding.name} (${holding.symbol})", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            // For example, an amount of 2500.75 shows as 2501 and 0.5 shows as 0.5000.
            Text("${formatAmount(holding.amount)} ${holding.symbol}", style = MaterialTheme.typography.bodyLarge)
            Text(
                "USD price ${money(holding.priceUsd)} • value ${money(holding.valueUsd)}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Opens the Solana explorer page for this mint through the handler passed from
        // HoldingsScreen.
        TextButton(onClick = { uriHandler.openUri("https://explorer.solana.com/address/${holding.mint}") }) {
            Text("Explorer")
        }
    }
}

@Composable
private fun LoadingCard() = ElevatedCard(
    modifier = Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(24.dp),
    colors = appCardColors()
) {
    Row(
        modifier = Modifier.padding(22.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        CircularProgressIndicator()
        Text(
            "Reading wallet and building a report...",
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Text card in a color the caller chooses, used for errors and for the empty holdings notice.
 */
@Composable
private fun MessageCard(message: String, color: Color) = ElevatedCard(
    Modifier.fillMaxWidth(),
    shape = RoundedCornerShape(24.dp),
    colors = appCardColors()
) {
    Text(message, Modifier.padding(20.dp), color = color, style = MaterialTheme.typography.bodyLarge)
}

/**
 * Shared lazy list behind every screen; callers add items through the LazyListScope lambda, and
 * only visible items are composed.
 */
@Composable
private fun ScreenList(content: LazyListScope.() -> Unit) {
    BoxWithConstraints {
        // Wider side padding on large screens.
        val wideLayout = maxWidth > 600.dp
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = if (wideLayout) 36.dp else 18.dp,
                end = if (wideLayout) 36.dp else 18.dp,
                top = 18.dp,
                bottom = 28.dp
            ),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = content
        )
    }
}

/**
 * Every card here uses this, so elevated cards take the theme's surface color instead of their
 * default container color.
 */
@Composable
private fun appCardColors() = CardDefaults.elevatedCardColors(
    containerColor = MaterialTheme.colorScheme.surface
)

/**
 * Follows the system dark setting; on Android 12 (API 31) and later it uses the wallpaper-based
 * dynamic scheme, otherwise one of two fixed schemes.
 */
@Composable
private fun DradeLinTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val dark = isSystemInDarkTheme()
    val scheme = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (dark) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        // The fixed schemes set only the listed roles; all other roles keep the Material 3 default
        // for that mode.
        dark -> darkColorScheme(primary = Color(0xFF7EDDD0), onPrimary = Color(0xFF003731), primaryContainer = Color(0xFF0D4F47), onPrimaryContainer = Color(0xFFA4F4E8), secondaryContainer = Color(0xFF324B43), onSecondaryContainer = Color(0xFFD4E8DF), tertiaryContainer = Color(0xFF5B4D00), onTertiaryContainer = Color(0xFFFFE787), background = Color(0xFF111412), surface = Color(0xFF1A1D1B))
        else -> lightColorScheme(primary = Color(0xFF2D8C7F), onPrimary = Color.White, primaryContainer = Color(0xFFD4F4ED), onPrimaryContainer = Color(0xFF073A34), secondaryContainer = Color(0xFFEAF4EF), onSecondaryContainer = Color(0xFF17201C), tertiaryContainer = Color(0xFFFFE9A8), onTertiaryContainer = Color(0xFF3A3000), background = Color(0xFFF7F5EF), surface = Color.White)
    }
    MaterialTheme(colorScheme = scheme, content = content)
}

/**
 * Runs the request on the IO dispatcher and returns the parsed report; network, HTTP and JSON
 * failures reach the caller as exceptions.
 */
internal suspend fun fetchReadiness(address: String): WalletResult = withContext(Dispatchers.IO) {
    // Encoded as a query value, so a space becomes + and & becomes %26 instead of splitting the
    // query.
    val encoded = URLEncoder.encode(address, StandardCharsets.UTF_8.name())
    // The readiness service's base URL: the JVM system property dradelin.api, else the maker's service.
    val base = System.getProperty("dradelin.api", "https://api.dradelin.example")
    val json = getJson("$base/api/wallet/readiness?address=$encoded")
    WalletResult.from(json)
}

/**
 * A blocking GET that returns the body as JSON and throws for any status of 400 or more; it must
 * run off the main thread.
 */
private fun getJson(urlString: String): JSONObject {
    val connection = URL(urlString).openConnection() as HttpURLConnection
    // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds for each blocking read.
    connection.connectTimeout = 15_000
    connection.readTimeout = 30_000
    connection.setRequestProperty("Accept", "application/json")
    val responseCode = connection.responseCode
    // Error statuses carry their body on errorStream, because inputStream throws for them; reading
    // it lets the server's message be reported.
    val stream = if (responseCode >= 400) connection.errorStream else connection.inputStream
    val body = read(stream!!)
    // Parsed before the status check, so an error body that is not JSON fails here with the
    // parser's exception, not the status message.
    val json = JSONObject(body)
    // For example, a 404 whose body has message not found throws with that text; without the field
    // the message reads Server returned 404.
    if (responseCode >= 400) throw IllegalStateException(json.optString("message", "Server returned $responseCode"))
    return json
}

/**
 * Reads the whole stream as UTF-8 and joins its lines with the line breaks removed.
 */
private fun read(stream: InputStream): String {
    val reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))
    val builder = StringBuilder()
    var line = reader.readLine()
    while (line != null) {
        builder.append(line)
        line = reader.readLine()
    }
    return builder.toString()
}

/**
 * Keeps the first and last six characters, for example ABCDEFGHIJKLMNOP gives ABCDEF...KLMNOP; a
 * value under 12 characters, including an empty one, gives an empty string.
 */
internal fun shortAddress(value: String) = if (value.length < 12) "" else "${value.take(6)}...${value.takeLast(6)}"
/**
 * Two decimals with a US decimal point, for example 3.456 gives 3.46; null gives --.
 */
internal fun money(value: Double?) = value?.let { String.format(Locale.US, "%.2f", it) } ?: "--"
/**
 * From 1,000 up it shows no decimals and no grouping, for example 1234.5 gives 1235; below that it
 * shows four decimals, for example 0.5 gives 0.5000.
 */
internal fun formatAmount(value: Double) = if (value >= 1_000) String.format(Locale.US, "%.0f", value) else String.format(Locale.US, "%.4f", value)

/**
 * Design-time preview of the check screen in the Idle state, with the sample address and no-op
 * callbacks.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun CheckScreenPreview() = DradeLinTheme {
    CheckScreen(SAMPLE_ADDRESS, LoadState.Idle, {}, {}, {}, {})
}

/**
 * Back arrow built in code as a 24-unit vector; Icon tints it with the current content color, so
 * the black fill is not what shows.
 */
private val BackIcon: ImageVector = ImageVector.Builder(
    name = "Back",
    defaultWidth = 24.dp,
    defaultHeight = 24.dp,
    viewportWidth = 24f,
    viewportHeight = 24f
).apply {
    path(fill = SolidColor(Color.Black)) {
        moveTo(20f, 11f)
        lineTo(7.83f, 11f)
        lineTo(13.42f, 5.41f)
        lineTo(12f, 4f)
        lineTo(4f, 12f)
        lineTo(12f, 20f)
        lineTo(13.42f, 18.59f)
        lineTo(7.83f, 13f)
        lineTo(20f, 13f)
        close()
    }
}.build()
