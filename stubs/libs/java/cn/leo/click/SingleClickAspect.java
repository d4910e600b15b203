// Stand-in for the SingleClick library (cn.leo.click.SingleClickAspect), written from this project's
// callers. The app's code is already woven by hand: it calls aspectOf().aroundJoinPoint(..) itself,
// so this class carries no AspectJ annotations.
package cn.leo.click;

import android.os.SystemClock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** Lets each woven click site proceed at most once per interval. */
public class SingleClickAspect {

    private static final int DEFAULT_INTERVAL = 500;
    private static final SingleClickAspect INSTANCE = new SingleClickAspect();

    /** Last time each click site (by its static part) of each clicked object was let through. */
    private final Map<Object, Map<JoinPoint.StaticPart, Long>> mLastClick = new WeakHashMap<>();

    public static SingleClickAspect aspectOf() {
        return INSTANCE;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        JoinPoint.StaticPart site = joinPoint.getStaticPart();
        long now = SystemClock.uptimeMillis();
        Object owner = joinPoint.getThis() != null ? joinPoint.getThis() : SingleClickAspect.class;
        synchronized (mLastClick) {
            Map<JoinPoint.StaticPart, Long> sites = mLastClick.get(owner);
            if (sites == null) {
                sites = new HashMap<>();
                mLastClick.put(owner, sites);
            }
            Long last = sites.get(site);
            if (last != null && now >= last && now - last < intervalOf(joinPoint)) {
                return;
            }
            sites.put(site, now);
        }
        joinPoint.proceed();
    }

    /** value() of the method's @SingleClick, else the default (also when the method cannot be resolved). */
    private static int intervalOf(JoinPoint joinPoint) {
        try {
            Signature signature = joinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                Method method = ((MethodSignature) signature).getMethod();
                SingleClick singleClick = method == null ? null : method.getAnnotation(SingleClick.class);
                if (singleClick != null) {
                    return singleClick.value();
                }
            }
        } catch (RuntimeException ignored) {
            // fall back to the default interval
        }
        return DEFAULT_INTERVAL;
    }
}
