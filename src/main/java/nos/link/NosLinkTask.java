/*
 * Runnable that keeps a NosLinkLbs and a boolean fixed at construction and, when run, passes both
 * to NosLinkLbs.f.
 */
package nos.link;

import com.netease.yunxin.nos.core.NosLinkLbs;

/**
 * 调用 NosLinkLbs.f 的任务
 */
public final class NosLinkTask implements Runnable {
    public final NosLinkLbs lbs;
    public final boolean flag;
    public NosLinkTask(NosLinkLbs lbs,boolean flag){
        this.lbs = lbs;
        this.flag = flag;
    }
    @Override
    public final void run() {
        NosLinkLbs.f(lbs,flag);
    }
}
