/*
 * Runs methods marked with CheckLogin or CheckAddress only when a precondition holds, and
 * otherwise posts an event in their place. The login advice reads the saved token from shared
 * preferences. An empty or missing token posts LoginNowEvent and skips the method; any other value
 * lets the method proceed. The address advice follows the same pattern, using the stored latitude
 * and RequestLocationEvent. When a method is skipped, the caller gets no signal beyond the posted
 * event.
 */
package cardiac.live.com.livecardiacandroid.aspectj;

import android.text.TextUtils;
import android.util.Log;

import cardiac.live.com.livecardiacandroid.config.FunctionExtensionsKt;
import cardiac.live.com.livecardiacandroid.event.LoginEvent;
import cardiac.live.com.livecardiacandroid.utils.BusUtil;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class AuthAspectJ {
    /**
     * Created once, when the class loads; aspectOf always returns this same instance.
     */
    private static final AuthAspectJ INSTANCE = new AuthAspectJ();

    /**
     * The one instance that woven and hand-woven call sites advise through.
     */
    public static AuthAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * 登录授权检查。标注在需要登录的方法上
     * 空方法，仅用于声明切入点
     */
    @Pointcut("execution(@cardiac.live.com.livecardiacandroid.aspectj.CheckLogin * *(..))")
    public void authCheck() {
    }

    /**
     * 地址信息允许检查。标注在需要地址信息的方法上
     * 空方法，仅用于声明切入点
     */
    @Pointcut("execution(@cardiac.live.com.livecardiacandroid.aspectj.CheckAddress * *(..))")
    public void addressCheck() {
    }

    //检查登录
    @Around("authCheck()")
    public void lxCheckAuth(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.i("TAG", "执行登录授权检查" + joinPoint.getSignature().toString());
        // getString falls back to an empty string when the token key is absent, so a missing key
        // and a stored empty token both take the logged-out branch.
        if (TextUtils.isEmpty(FunctionExtensionsKt.getSharePrefrences().getString("token", ""))) {
            BusUtil.Companion.postEvent(new LoginEvent.LoginNowEvent());
        } else {
            joinPoint.proceed();
        }
        // Logged after either branch completes; an exception thrown by proceed skips this line.
        Log.i("TAG", "在操作执行后检查");
    }

    //检查是否需要设置地址信息
    @Around("addressCheck()")
    public void lsCheckAddress(ProceedingJoinPoint joinPoint) throws Throwable {
        // Latitude 0 counts as no location. The method proceeds for any other value, including
        // negative latitudes.
        if (FunctionExtensionsKt.getLatitude() == 0f) {
            BusUtil.Companion.postEvent(new LoginEvent.RequestLocationEvent());
        } else {
            joinPoint.proceed();
        }
    }
}
