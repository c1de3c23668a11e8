package com.valsavo.client.modules.add_device.cam.utils;

import java.net.InetAddress;

/**
 * Класс для работы с преобразованиями
 */
public class Utils {

    /**
     * @param data массив байтов, который нужно преобразовать (little-endian)
     * @param offset смещение первого из четырех байтов
     * @return integer значение
     */
    public static int bytesToInt(byte[] data, int offset) {
       // Masking with 0xff stops negative bytes from sign-extending. Bytes {0x01, 0x02, 0, 0} give
       // 0x0201 = 513. The array must hold offset + 3.
       return (data[offset] & 0xff) |
                ((data[offset + 1] & 0xff) << 8) |
                ((data[offset + 2] & 0xff) << 16) |
                ((data[offset + 3] & 0xff) << 24);
    }

    /**
     * Метод преобразования IP в его числовое значение.
     * Первый октет адреса попадает в младший байт.
     * Возвращает 0, если адрес null
     */
    public static int ipToIntValue(InetAddress inetAddress) {

        if (null==inetAddress) {
            return 0;
        }

        int ip = 0;
        byte[] pieces = inetAddress.getAddress();
        ip = pieces[0] & 0xFF;
        ip |= ((pieces[1] <<  8) & 0xFF00);
        ip |= ((pieces[2] << 16) & 0xFF0000);
        ip |= ((pieces[3] << 24) & 0xFF000000);

        return ip;
    }
}
