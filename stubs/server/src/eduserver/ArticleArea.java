// Stands in for the app's server: the news articles of the discover tab, newest first, each
// reading counted. Seed section "article".
package eduserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ArticleArea implements StubServer.Area {

    public static final class Article {
        public String id;
        public String title;
        /** yyyy-MM-dd HH:mm */
        public String create_time;
        public String imgUrl;
        /** The article's body (HTML). */
        public String content;
        /** Readings. */
        public int count;
    }

    private final List<Article> articles = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        JsonObject seed = server.seed("article");
        if (seed.has("articles")) {
            for (JsonElement e : seed.getAsJsonArray("articles")) {
                articles.add(Reply.GSON.fromJson(e, Article.class));
            }
        }
        articles.sort(Comparator.comparing((Article a) -> a.create_time).reversed());
        server.route("article.getList", this::list);
        server.route("article.detail", this::detail);
    }

    public List<Article> articles() {
        return new ArrayList<>(articles);
    }

    private Reply list(Request request) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Article a : CatalogArea.page(articles, request.integer("page", 1))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id);
            m.put("title", a.title);
            m.put("create_time", a.create_time);
            m.put("count", String.valueOf(a.count));
            m.put("imgUrl", StubServer.absolute(request.baseUrl, a.imgUrl));
            items.add(m);
        }
        return Reply.ok("成功", items);
    }

    private Reply detail(Request request) {
        String id = request.text("article_id");
        for (Article a : articles) {
            if (a.id.equals(id)) {
                a.count++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", a.title);
                m.put("create_time", a.create_time);
                m.put("count", String.valueOf(a.count));
                m.put("content", a.content);
                return Reply.ok("成功", m);
            }
        }
        return Reply.refuse("文章不存在");
    }
}
