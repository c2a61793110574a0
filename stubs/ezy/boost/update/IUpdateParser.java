// Stand-in for the UpdateManager library (ezy.boost.update), not served by any registry.
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String source) throws Exception;
}
