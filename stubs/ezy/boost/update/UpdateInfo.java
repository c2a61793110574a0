// Stand-in for the UpdateManager library (ezy.boost.update), not served by any registry.
package ezy.boost.update;

/**
 * 版本更新信息
 */
public class UpdateInfo {
    public boolean hasUpdate;
    public boolean isSilent;
    public boolean isForce;
    public boolean isIgnorable;
    public int versionCode;
    public String versionName;
    public String updateContent;
    public String url;
    public String md5;
    public long size;
}
