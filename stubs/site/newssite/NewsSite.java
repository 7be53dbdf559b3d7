/*
 * Stand-in for the news site that the app reads, which can't be reached here: a small local HTTP server that
 * computes, from the data file it is given, the pages in the markup NewsParse reads: /news (carousel, one
 * section a "section" list, tag box), /news/list_N/page_K.html (paged, with the 下一页 pager), /news/ID.html
 * (paragraphs and related news) and the images they name, /img/NAME.png (a solid colour from the name).
 * Links that NewsParse puts the site address before are site-relative, as on the real site; carousel links
 * and images, which it keeps as found, are absolute for the host and port that were asked.
 *
 * The data file has one record a line, its fields split by tabs; a line starting with # is a comment:
 *   pagesize  N                                        entries on one list page
 *   list      N  section|tag|list  TITLE               a list; sections show on /news, tags in its tag box
 *   article   ID  N[,N...]  TITLE  SOURCE  TIME  SUMMARY  [carousel]
 *   p         TEXT                                     a paragraph of the article above
 *   img       NAME                                     an image paragraph of the article above
 */
package newssite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class NewsSite {
    private static final Pattern LIST_PAGE = Pattern.compile("/news/list_(\\d+)/page_(\\d+)\\.html");
    private static final Pattern ARTICLE = Pattern.compile("/news/(\\d+)\\.html");
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)\\.png");

    private static class Article {
        String id;
        List<String> lists = new ArrayList<>();
        String title, source, time, summary;
        boolean carousel;
        List<String[]> paragraphs = new ArrayList<>();
    }

    private final HttpServer server;
    private int pageSize = 10;
    private final Map<String, String[]> lists = new LinkedHashMap<>();
    private final List<Article> articles = new ArrayList<>();

    private NewsSite(Path dataFile) throws IOException {
        Article last = null;
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            switch (f[0]) {
                case "pagesize":
                    pageSize = Integer.parseInt(f[1]);
                    break;
                case "list":
                    lists.put(f[1], new String[]{f[2], f[3]});
                    break;
                case "article":
                    last = new Article();
                    last.id = f[1];
                    last.lists.addAll(List.of(f[2].split(",")));
                    last.title = f[3];
                    last.source = f[4];
                    last.time = f[5];
                    last.summary = f[6];
                    last.carousel = f.length > 7 && f[7].equals("carousel");
                    articles.add(last);
                    break;
                default:
                    last.paragraphs.add(f);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Serves the pages of dataFile on a free loopback port.
     */
    public static NewsSite start(Path dataFile) throws IOException {
        return new NewsSite(dataFile);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        Matcher m;
        byte[] body;
        String type = "text/html; charset=utf-8";
        if (path.equals("/news")) {
            body = html(indexPage(base));
        } else if ((m = LIST_PAGE.matcher(path)).matches() && lists.containsKey(m.group(1))) {
            body = html(listPage(base, m.group(1), Integer.parseInt(m.group(2))));
        } else if ((m = ARTICLE.matcher(path)).matches() && find(m.group(1)) != null) {
            body = html(articlePage(base, find(m.group(1))));
        } else if ((m = IMAGE.matcher(path)).matches()) {
            body = image(m.group(1));
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String indexPage(String base) {
        StringBuilder sb = new StringBuilder("<div class=\"up-left\">");
        for (Article a : articles) {
            if (a.carousel) {
                sb.append("<a href=\"").append(base).append("/news/").append(a.id).append(".html\"><img src=\"")
                        .append(base).append("/img/a").append(a.id).append(".png\" alt=\"").append(esc(a.title))
                        .append("\"></a>");
            }
        }
        sb.append("</div><div class=\"new-main-left\">");
        for (Map.Entry<String, String[]> list : lists.entrySet()) {
            if (!list.getValue()[0].equals("section")) {
                continue;
            }
            sb.append("<div class=\"new-main-lm\"><div class=\"new-main-lmt\"><h1>").append(esc(list.getValue()[1]))
                    .append("</h1><div class=\"lmt-more\"><a href=\"/news/list_").append(list.getKey())
                    .append("\">更多</a></div></div><div class=\"lmm-right\"><ul>");
            for (Article a : inList(list.getKey())) {
                sb.append("<li><a href=\"/news/").append(a.id).append(".html\" title=\"").append(esc(a.title))
                        .append("\">").append(esc(a.title)).append("</a><span>").append(esc(a.time))
                        .append("</span></li>");
            }
            sb.append("</ul></div></div>");
        }
        sb.append("</div><div class=\"side-box\"><div class=\"cont1\">");
        for (Map.Entry<String, String[]> list : lists.entrySet()) {
            if (list.getValue()[0].equals("tag")) {
                sb.append("<a href=\"/news/list_").append(list.getKey()).append("\">")
                        .append(esc(list.getValue()[1])).append("</a>");
            }
        }
        return sb.append("</div></div>").toString();
    }

    /**
     * Page k of a list; a page past the last has the pager and no entries. An empty list has no pager.
     */
    private String listPage(String base, String list, int k) {
        List<Article> all = inList(list);
        int pages = (all.size() + pageSize - 1) / pageSize;
        StringBuilder sb = new StringBuilder();
        for (int i = (k - 1) * pageSize; k >= 1 && i < Math.min(all.size(), k * pageSize); i++) {
            Article a = all.get(i);
            sb.append("<div class=\"main-info\"><b><a href=\"/news/").append(a.id).append(".html\"><img src=\"")
                    .append(base).append("/img/a").append(a.id).append(".png\"></a></b><h3><a href=\"/news/")
                    .append(a.id).append(".html\">").append(esc(a.title)).append("</a></h3><div class=\"tag\"><span>")
                    .append(esc(a.source)).append("</span><span>").append(esc(a.time))
                    .append("</span></div><p class=\"con\">").append(esc(a.summary)).append("</p></div>");
        }
        if (pages > 0) {
            sb.append("<div class=\"page\"><ul>");
            for (int p = 1; p <= pages; p++) {
                sb.append("<li><a href=\"/news/list_").append(list).append("/page_").append(p).append(".html\">")
                        .append(p).append("</a></li>");
            }
            sb.append("<li>下一页</li></ul></div>");
        }
        return sb.toString();
    }

    /**
     * The paragraphs of an article, then up to three other articles of its first list as related news.
     */
    private String articlePage(String base, Article article) {
        StringBuilder sb = new StringBuilder("<h1>").append(esc(article.title)).append("</h1><div class=\"newcon-list\">");
        for (String[] p : article.paragraphs) {
            if (p[0].equals("img")) {
                sb.append("<p><img src=\"").append(base).append("/img/").append(p[1]).append(".png\"></p>");
            } else {
                sb.append("<p>").append(esc(p[1])).append("</p>");
            }
        }
        sb.append("</div>");
        int related = 0;
        for (Article a : inList(article.lists.get(0))) {
            if (a != article && related++ < 3) {
                sb.append("<div class=\"news-main\"><div class=\"main-img\"><a href=\"/news/").append(a.id)
                        .append(".html\"><img src=\"").append(base).append("/img/a").append(a.id)
                        .append(".png\"></a></div><strong><a href=\"/news/").append(a.id).append(".html\">")
                        .append(esc(a.title)).append("</a></strong><div class=\"tag\"><span>").append(esc(a.source))
                        .append("</span></div></div>");
            }
        }
        return sb.toString();
    }

    private List<Article> inList(String list) {
        List<Article> result = new ArrayList<>();
        for (Article a : articles) {
            if (a.lists.contains(list)) {
                result.add(a);
            }
        }
        return result;
    }

    private Article find(String id) {
        for (Article a : articles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static byte[] html(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFF) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
