// Stand-in for the maker's readiness service (https://api.dradelin.example), which can't be had here.
// It serves GET /api/wallet/readiness?address=... with the JSON that WalletResult.from reads, computed from a
// wallet file, its stand-in for the chain and the prices: tab-separated lines of address, mint, symbol, name,
// amount and USD price (empty when there is none); the SOL line gives the SOL balance.
// Run with the JDK alone: java stubs/ReadinessService.java <port, 0 for any free one> <wallet file>
// It listens on the loopback address and prints the port that it took.
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ReadinessService {
    static final String SOL = "SOL";

    record Holding(String mint, String symbol, String name, double amount, Double priceUsd) {
        Double valueUsd() {
            return priceUsd == null ? null : amount * priceUsd;
        }
    }

    public static void main(String[] args) throws IOException {
        List<String[]> lines = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            if (!line.isBlank() && !line.startsWith("#")) lines.add(line.split("\t", -1));
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/api/wallet/readiness", exchange -> {
            String address = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("address=")) address = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
            boolean valid = address.matches("[1-9A-HJ-NP-Za-km-z]{32,44}");
            byte[] body = (valid ? report(address, lines)
                    : "{\"message\":\"The address is not a base58 public key of 32 to 44 characters.\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(valid ? 200 : 400, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("Readiness stand-in listening on port " + server.getAddress().getPort());
    }

    static String report(String address, List<String[]> lines) {
        double solBalance = 0;
        double value = 0;
        List<Holding> holdings = new ArrayList<>();
        for (String[] line : lines) {
            if (!line[0].equals(address)) continue;
            Holding holding = new Holding(line[1], line[2], line[3], Double.parseDouble(line[4]),
                    line[5].isBlank() ? null : Double.valueOf(line[5]));
            if (holding.valueUsd() != null) value += holding.valueUsd();
            if (holding.symbol().equals(SOL)) solBalance = holding.amount();
            else holdings.add(holding);
        }
        holdings.sort(Comparator.comparing(Holding::valueUsd, Comparator.nullsLast(Comparator.reverseOrder())));
        long priced = holdings.stream().filter(holding -> holding.priceUsd() != null).count();
        double total = value;
        Holding largest = holdings.stream().filter(holding -> holding.valueUsd() != null
                && holding.valueUsd() > total / 2).findFirst().orElse(null);
        Holding unpriced = holdings.stream().filter(holding -> holding.priceUsd() == null).findFirst().orElse(null);

        List<String> checks = new ArrayList<>();
        List<String> actions = new ArrayList<>();
        int fails = 0;
        int warns = 0;
        if (solBalance >= 0.01) {
            checks.add(check("SOL for fees", "pass", "The wallet holds enough SOL to pay network fees."));
        } else {
            fails++;
            checks.add(check("SOL for fees", "fail", "Under 0.01 SOL: transactions from this wallet can't pay fees."));
            actions.add(action("Add SOL for fees", "Keep at least 0.01 SOL in the wallet."));
        }
        if (largest == null) {
            checks.add(check("Token exposure", "pass", "No holding is over half of the estimated value."));
        } else {
            warns++;
            checks.add(check("Token exposure", "warn", largest.symbol() + " is over half of the estimated value."));
            actions.add(action("Review concentration", "Consider whether so much of the wallet should sit in " + largest.symbol() + "."));
        }
        if (unpriced == null) {
            checks.add(check("Unpriced tokens", "pass", "Every token has a known price."));
        } else {
            warns++;
            checks.add(check("Unpriced tokens", "warn", unpriced.symbol() + " has no known price; it may be illiquid or a scam token."));
            actions.add(action("Check unpriced tokens", "Don't interact with tokens you don't recognise, such as " + unpriced.symbol() + "."));
        }
        if (actions.isEmpty()) actions.add(action("Keep watching", "Every check passes; check the wallet again after large changes."));
        int score = Math.max(0, 100 - 40 * fails - 15 * warns);
        String tier = score >= 80 ? "ready" : score >= 50 ? "watch" : "needs_attention";
        String summary = String.format(Locale.US, "%d of 3 checks pass, %d need watching and %d fail.",
                3 - fails - warns, warns, fails);

        List<String> holdingsJson = new ArrayList<>();
        for (Holding holding : holdings) {
            holdingsJson.add(String.format(Locale.US,
                    "{\"mint\":%s,\"symbol\":%s,\"name\":%s,\"amount\":%s,\"priceUsd\":%s,\"valueUsd\":%s}",
                    quote(holding.mint()), quote(holding.symbol()), quote(holding.name()), holding.amount(),
                    holding.priceUsd(), holding.valueUsd()));
        }
        return String.format(Locale.US,
                "{\"address\":%s,\"score\":%d,\"tier\":%s,\"summary\":%s,\"stats\":{\"solBalance\":%s,\"tokenCount\":%d,"
                        + "\"pricedTokenCount\":%d,\"estimatedValueUsd\":%s},\"checks\":[%s],\"holdings\":[%s],\"actions\":[%s]}",
                quote(address), score, quote(tier), quote(summary), solBalance, holdings.size(), priced, value,
                String.join(",", checks), String.join(",", holdingsJson), String.join(",", actions));
    }

    static String check(String label, String status, String detail) {
        return "{\"label\":" + quote(label) + ",\"status\":" + quote(status) + ",\"detail\":" + quote(detail) + "}";
    }

    static String action(String title, String detail) {
        return "{\"title\":" + quote(title) + ",\"detail\":" + quote(detail) + "}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
