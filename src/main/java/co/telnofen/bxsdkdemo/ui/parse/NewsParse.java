/*
 * Scrapes news pages from the host given by AppConfig with Jsoup and packs them into Result
 * objects for the UI. Each static method fetches one page, walks it with CSS selectors and fills
 * entity lists. It sets status 200 when a page is parsed and 400 when the fetch throws
 * IOException. getNews and getMoreNews page through a list, getNewsContent reads one article and
 * its related items, getRecommend reads the news front page's carousel and sections, and getTags
 * reads its tag links. Most hrefs get the host prepended; carousel links and image sources are
 * stored as found.
 */
package co.telnofen.bxsdkdemo.ui.parse;

import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.LogUtils;
import co.telnofen.bxsdkdemo.ui.config.AppConfig;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.NewsContent;
import co.telnofen.bxsdkdemo.ui.domain.Recommend;
import co.telnofen.bxsdkdemo.ui.domain.RemcommendTop;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.domain.Tags;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsParse {//全部都为静态方法,用于解析数据
    /**
     * Category codes for getNews; each value picks one list path on the host, and a value outside
     * 0 to 7 matches no case.
     */
    public final static int TYPE_ONE = 0;
    public final static int TYPE_TWO = 1;
    public final static int TYPE_THREE = 2;
    public final static int TYPE_FOUR = 3;
    public final static int TYPE_FIVE = 4;
    public final static int TYPE_SIX = 5;
    public final static int TYPE_SEVEN = 6;
    public final static int TYPE_EIGHT = 7;

    public static Result getNews(int type, int index) {//获取新闻列表
        Result result = new Result();//新建一个result实体类用于存放数据
        List<News> newsL = new ArrayList<>();//新建一个news实体类的链表列表
        try {
            String url = null;//url地址
            switch (type) {//切换当前的类型
                case TYPE_ONE:
                    url = AppConfig.getHost() + "/news/list_18/page_";//设置url
                    break;
                case TYPE_TWO:
                    url = AppConfig.getHost() + "/news/list_9/page_";
                    break;
                case TYPE_THREE:
                    url = AppConfig.getHost() + "/news/list_12/page_";
                    break;
                case TYPE_FOUR:
                    url = AppConfig.getHost() + "/news/list_19/page_";
                    break;
                case TYPE_FIVE:
                    url = AppConfig.getHost() + "/news/list_13/page_";
                    break;
                case TYPE_SIX:
                    url = AppConfig.getHost() + "/news/list_20/page_";
                    break;
                case TYPE_SEVEN:
                    url = AppConfig.getHost() + "/news/list_14/page_";
                    break;
                case TYPE_EIGHT:
                    url = AppConfig.getHost() + "/news/list_17/page_";
                    break;
            }
            // index is the page number put into the path, so TYPE_TWO with index 3 fetches host +
            // "/news/list_9/page_3.html".
            url = url + index + ".html";//设置url的页数
            // The fetch blocks until the page arrives, so these methods belong off Android's main
            // thread, which refuses network calls.
            Document doc = Jsoup.connect(url).get();//开始解析新闻
            int allpage = 0;
            Elements select = doc.select("div.page").select("li");//选择页码
            // The last page number is the list item just before the "下一页" (next page) label; for
            // items 1, 2, 3, next page, allpage becomes 3. Without that label allpage stays 0.
            for (int i = 0; i < select.size(); i++) {//循环查找最大页数
                if (select.get(i).text().equals("下一页")) {//发现下一页标志
                    allpage = Integer.valueOf(select.get(i - 1).text());//获取当前的最大页数
                }
            }
            // Past the last page the result is still 200 but its news list is left unset, so the
            // caller sees success with no news; with allpage 0 this happens for every index above
            // 0.
            if (index > allpage) {//如果访问的index大于了所请求的页数
                result.setStatus(200);//设置状态为200
            } else {
                Elements select1 = doc.select("div.main-info");//找到main-info标签，这里获取了当前页面所有的新闻
                for (Element element : select1) {//循环添加新闻
                    News news = new News();//新建一个news类用于存放单条新闻
                    // Article hrefs are relative to the host, so it is prepended, unlike the image
                    // src below.
                    String url1 = AppConfig.getHost() + element.select("h3").select("a").attr("href");//提取url
                    news.setUrl(url1);//设置url
                    String title = element.select("h3").text();//提取新闻标题
                    news.setTitle(title);
                    String img = element.select("b").select("a").select("img").attr("src");//提取新闻图片
                    news.setImg(img);
                    // Each item needs at least two spans, source first and time second; fewer make
                    // get(1) throw, and only IOException is caught here.
                    Elements select2 = element.select("div.tag").select("span");//提取来源和时间两段内容
                    String sourceFrom = select2.get(0).text();//提取来源
                    news.setSourceFrom(sourceFrom);
                    String time = select2.get(1).text();//提取时间
                    news.setTime(time);
                    String detail = element.select("p.con").text();//提取新闻简介
                    news.setDetail(detail);
                    newsL.add(news);//添加至列表
                }
                result.setNews(newsL);//设置总的新闻
                result.setStatus(200);//设置状态
            }
        } catch (IOException e) {//如果失败
            result.setStatus(400);//设置状态
        }
        return result;//返回结果
    }

    public static Result getNewsContent(String url) {//根据上述获取的url提取新闻的正文内容
        List<NewsContent> contents = new ArrayList<>();//新闻正文内容链表（因为包含着新闻的img和新闻的content）
        List<News> news = new ArrayList<>();//新闻相关新闻链表
        Result result = new Result();//结果类
        try {
            Document doc = Jsoup.connect(url).get();//连接解析网页
            // Each paragraph of the article body becomes one NewsContent, kept in page order so
            // text and pictures keep their original sequence.
            Elements select = doc.select("div.newcon-list").select("p");//找到正文部分
            for (Element element : select) {//循环提取
                // A paragraph whose first img has a non-empty src is stored only as an image and
                // its text is dropped; other paragraphs, even empty ones, become text entries.
                if (!element.select("img").attr("src").equals("")) {//如果该段有图片
                    NewsContent newsContent = new NewsContent();//则新建一个新闻实体类
                    newsContent.setTag("img");//标记符为img
                    newsContent.setContent(element.select("img").attr("src"));//添加img的url
                    contents.add(newsContent);//添加内容至正文
                } else {//否则
                    NewsContent newsContent = new NewsContent();//则新建一个新闻实体类
                    newsContent.setTag("content");//标记为content
                    newsContent.setContent(element.text());//添加文字内容
                    contents.add(newsContent);//添加至正文
                }
            }

            // Related items carry only url, title, image and source, with no time or detail; all
            // span texts in the tag block are joined into one source string.
            Elements select1 = doc.select("div.news-main");//选择相关新闻标签
            for (Element element : select1) {//循环添加新闻
                News news1 = new News();//新建一个News存放相关新闻
                String turl = AppConfig.getHost() + element.select("div.main-img").select("a").attr("href");
                news1.setUrl(turl);//设置url
                String ttitle = element.select("strong").select("a").text();
                news1.setTitle(ttitle);//设置titles
                String timg = element.select("div.main-img").select("a").select("img").attr("src");
                news1.setImg(timg);//设置img
                String tsourceFrom = element.select("div.tag").select("span").text();
                news1.setSourceFrom(tsourceFrom);//设置sourceForm
                news.add(news1);//添加至news
            }
            LogUtils.info("10000", news.size() + "");
            result.setNewsContents(contents);//新闻正文内容设置
            result.setNews(news);//相关新闻设置
            result.setStatus(200);
        } catch (IOException e) {
            result.setStatus(400);
        }
        return result;//返回结果
    }

    public static Result getRecommend() {//轮播图的信息和下面内容简介信息隶属同一个方法方法，故注释在一块
        List<Recommend> recommends = new ArrayList<>();//推荐新闻实体类链表（包含两种类型）
        List<RemcommendTop> remcommendTops = new ArrayList<>();//轮播图实体类链表（包含了标题，图片地址，新闻url）
        Result result = new Result();
        try {
            Document doc = Jsoup.connect(AppConfig.getHost() + "/news").get();
            // Carousel entries take their title from the image alt and keep the href without the
            // host prefix.
            Elements select = doc.select("div.up-left").select("a");//选择轮播图content部分
            int i = 0;
            for (i = 0; i < select.size(); i++) {//循环填充轮播图
                RemcommendTop remcommendTop = new RemcommendTop();//新建一个轮播图变量
                String img = select.get(i).select("img").attr("src");//选择图片地址
                remcommendTop.setImg(img);//填充图片
                String title = select.get(i).select("img").attr("alt");//选择标题
                remcommendTop.setTitle(title);//填充标题
                String url = select.get(i).attr("href");//选择url
                remcommendTop.setUrl(url);//填充url
                remcommendTops.add(remcommendTop);//添加至轮播图链表
            }
            Elements select1 = doc.select("div.new-main-left").select("div.new-main-lm");//选择title部分
            //接下来按照title和infos的顺序提取推荐内容
            for (i = 0; i < select1.size(); i++) {//循环提取title部分
                Recommend recommend = new Recommend();//新建一个title
                recommend.setType(0);//类型设置为0（设置为title的类型）
                String title = select1.get(i).select("div.new-main-lmt").select("h1").text();
                recommend.setTitle(title);//提取标题
                String moreUrl = AppConfig.getHost() + select1.get(i).select("div.new-main-lmt").select("div.lmt-more").select("a").attr("href");
                recommend.setMoreUrl(moreUrl);//提取更多的url
                recommends.add(recommend);//添加至推荐新闻
                Elements news = select1.get(i).select("div.lmm-right").select("ul").select("li");//选择news部分，这里用于填充news
                Recommend recommend1 = new Recommend();//新建一个新的推荐
                recommend1.setType(1);//设置类型为1，此时为infos内容
                List<News> newsL = new ArrayList<>();//新建一个news的链表，这里会填充infos实体类中
                for (int j = 0; j < news.size(); j++) {//循环填充news
                    News news1 = new News();//新建一个news类用于存放信息
                    // The title comes from the link's title attribute rather than its text.
                    String name = news.get(j).select("a").attr("title");//选择name部分
                    news1.setTitle(name);//提取标题
                    String time = news.get(j).select("span").text();//提取时间
                    news1.setTime(time);
                    String url = AppConfig.getHost() + news.get(j).select("a").attr("href");//提取url
                    news1.setUrl(url);
                    newsL.add(news1);//添加至news链表
                }
                recommend1.setNewsList(newsL);//填充infos实体类的news链表
                recommends.add(recommend1);//添加至推荐新闻
            }
            result.setRemcommendTops(remcommendTops);//设置轮播图
            result.setRecommends(recommends);//设置推荐新闻（title+info）
            result.setStatus(200);//设置结果状态为200
        } catch (IOException e) {
            result.setStatus(400);//连接失败400
        }
        return result;
    }

    public static Result getTags() {//填充标签
        Result result = new Result();
        List<Tags> tags = new ArrayList<>();//新建tags的链表
        try {
            Document doc = Jsoup.connect(AppConfig.getHost() + "/news").get();//解析
            // Each anchor in the side box becomes one tag; select("a") on an anchor matches the
            // anchor itself, so url and text come from it.
            Elements select = doc.select("div.side-box").select("div.cont1").select("a");//选择tag标签位置
            for (Element element : select) {//循环填充tag链表
                Tags tag = new Tags();//新建一个tag实体类
                String url = AppConfig.getHost() + element.select("a").attr("href");//提取url
                tag.setUrl(url);//填充url
                String tagTitle = element.select("a").text();//提取标题
                tag.setTag(tagTitle);//填充tag
                tags.add(tag);//添加至tags链表
            }
            // Set even when empty, so a page without the box yields status 200 with zero tags.
            result.setTags(tags);//填充tags到result
            result.setStatus(200);//设置状态为200
        } catch (IOException e) {
            result.setStatus(400);//设置状态为400
        }
        return result;//返回结果
    }

    /**
     * Same paging and item parsing as getNews, but the caller supplies the full list url, which is
     * not prefixed with the host.
     */
    public static Result getMoreNews(String url, int index) {//获取更多的新闻信息
        Result result = new Result();//新建result
        List<News> newsL = new ArrayList<>();//新闻列表
        // For base url u and index 2 this requests u + "/page_2.html".
        url = url + "/page_" + index + ".html";//添加页数
        try {
            Document document = Jsoup.connect(url).get();//连接新闻并解析页面
            int allpage = 0;
            Elements select = document.select("div.page").select("li");//选择全部的page标签
            for (int i = 0; i < select.size(); i++) {
                if (select.get(i).text().equals("下一页")) {//当遇到下一页的位置
                    // Same rule as getNews: the number just before the next page label is the page
                    // count, 0 when the label is absent.
                    allpage = Integer.valueOf(select.get(i - 1).text());//设置allpage为之前的一个数字就是最大页数
                }
            }
            // Beyond the last page the result is 200 with no news list set.
            if (index > allpage) {//添加页数大于了最大页数
                result.setStatus(200);//则返回状态为200
            } else {
                Elements select1 = document.select("div.main-info");//否则选择main-info位置，填充news列表
                for (Element element : select1) {
                    News news = new News();//新建一个news用于填充
                    String url1 = AppConfig.getHost() + element.select("h3").select("a").attr("href");//提取url
                    news.setUrl(url1);//设置url到news
                    String title = element.select("h3").text();//提取title
                    news.setTitle(title);//设置title
                    String img = element.select("b").select("a").select("img").attr("src");//提取img
                    news.setImg(img);//设置img地址
                    Elements select2 = element.select("div.tag").select("span");//选择时间和来源的地址
                    String sourceFrom = select2.get(0).text();//设置来源
                    news.setSourceFrom(sourceFrom);
                    String time = select2.get(1).text();//设置时间
                    news.setTime(time);
                    String detail = element.select("p.con").text();//设置detail简介
                    news.setDetail(detail);
                    newsL.add(news);//填充至news列表中
                }
                result.setNews(newsL);//设置news列表至result
                result.setStatus(200);//设置状态为200
            }
        } catch (IOException e) {
            result.setStatus(400);//设置状态为400
        }
        return result;//返回结果
    }
}
