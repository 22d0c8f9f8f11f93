package fm.qingting.bj.lib.mbus;

/**
 * MBus运行时异常类
 */
// 错误异常
public class MBusException extends RuntimeException {

}
