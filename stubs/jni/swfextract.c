/*
 * Replacement for the native extractor library "swfextract" (not served), written from its caller,
 * SWFToolsUser.run_convert, through swftoolsuser.c. It takes the arguments
 *   swfXtract --outputformat <folder>/extract_%06d.%s -a <range> <file.swf>
 * reads the .swf, uncompressed (FWS) or zlib-compressed (CWS), walks its tags and writes each
 * embedded object whose character id is in the range (N, N-M or N-) to the output format filled
 * with that id and an extension: JPEG images as .jpg, lossless bitmaps as .png, MP3 sounds as .mp3
 * and binary data as .bin. It returns 0, or non-zero for bad arguments or a file that is missing
 * or not a .swf.
 */
#include <limits.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

#define TAG_END 0
#define TAG_DEFINE_BITS 6
#define TAG_JPEG_TABLES 8
#define TAG_DEFINE_SOUND 14
#define TAG_DEFINE_BITS_LOSSLESS 20
#define TAG_DEFINE_BITS_JPEG2 21
#define TAG_DEFINE_BITS_JPEG3 35
#define TAG_DEFINE_BITS_LOSSLESS2 36
#define TAG_DEFINE_BINARY_DATA 87

typedef struct {
    const char *format;
    long first, last;
    const unsigned char *jpeg_tables;
    size_t jpeg_tables_len;
} extract_state;

static unsigned u16(const unsigned char *p) { return p[0] | (p[1] << 8); }
static unsigned long u32(const unsigned char *p) { return u16(p) | ((unsigned long)u16(p + 2) << 16); }

static void put_be32(unsigned char *p, unsigned long v)
{
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

/* Writes the parts one after the other into the file named by the format, the id and the ext. */
static int write_object(const extract_state *st, unsigned id, const char *ext,
                        const unsigned char *a, size_t alen, const unsigned char *b, size_t blen)
{
    char name[4096];
    FILE *f;
    int ok;
    if (id < st->first || id > st->last)
        return 0;
    snprintf(name, sizeof name, st->format, (int)id, ext);
    f = fopen(name, "wb");
    if (!f)
        return -1;
    ok = fwrite(a, 1, alen, f) == alen && (blen == 0 || fwrite(b, 1, blen, f) == blen);
    return (fclose(f) == 0 && ok) ? 0 : -1;
}

static int is_jpeg_start(const unsigned char *p, size_t len) { return len >= 2 && p[0] == 0xFF && p[1] == 0xD8; }

/* DefineBitsJPEG2/3 data may be a JPEG (with an old erroneous FF D9 FF D8 header), a PNG or a GIF. */
static int write_image_data(const extract_state *st, unsigned id, const unsigned char *p, size_t len)
{
    const char *ext = "jpg";
    if (len >= 4 && p[0] == 0xFF && p[1] == 0xD9 && p[2] == 0xFF && p[3] == 0xD8) {
        p += 4;
        len -= 4;
    }
    if (len >= 8 && memcmp(p, "\x89PNG", 4) == 0)
        ext = "png";
    else if (len >= 6 && memcmp(p, "GIF8", 4) == 0)
        ext = "gif";
    return write_object(st, id, ext, p, len, NULL, 0);
}

/* DefineBits holds a JPEG without its tables: the JPEGTables tag's data comes first. */
static int write_define_bits(const extract_state *st, unsigned id, const unsigned char *p, size_t len)
{
    size_t tlen = st->jpeg_tables_len;
    const unsigned char *t = st->jpeg_tables;
    if (!t || tlen < 4)
        return write_image_data(st, id, p, len);
    if (t[tlen - 2] == 0xFF && t[tlen - 1] == 0xD9)
        tlen -= 2;
    if (is_jpeg_start(p, len)) {
        p += 2;
        len -= 2;
    }
    return write_object(st, id, "jpg", t, tlen, p, len);
}

static void append_chunk(unsigned char *out, size_t *pos, const char *type, const unsigned char *data, size_t len)
{
    put_be32(out + *pos, len);
    memcpy(out + *pos + 4, type, 4);
    if (len)
        memcpy(out + *pos + 8, data, len);
    put_be32(out + *pos + 8 + len, crc32(crc32(0L, Z_NULL, 0), out + *pos + 4, len + 4));
    *pos += len + 12;
}

/* Writes width x height RGBA pixels as a PNG. */
static int write_png(const extract_state *st, unsigned id, const unsigned char *rgba, unsigned width, unsigned height)
{
    size_t row = (size_t)width * 4 + 1, raw_len = row * height, pos = 8;
    uLongf packed_len = compressBound(raw_len);
    unsigned char *raw = malloc(raw_len), *packed = malloc(packed_len), *out = malloc(packed_len + 64), ihdr[13];
    unsigned y;
    int result = -1;
    if (raw && packed && out) {
        for (y = 0; y < height; y++) {
            raw[y * row] = 0;
            memcpy(raw + y * row + 1, rgba + (size_t)y * width * 4, (size_t)width * 4);
        }
        memcpy(out, "\x89PNG\r\n\x1a\n", 8);
        put_be32(ihdr, width);
        put_be32(ihdr + 4, height);
        memcpy(ihdr + 8, "\x08\x06\x00\x00\x00", 5);
        append_chunk(out, &pos, "IHDR", ihdr, 13);
        if (compress2(packed, &packed_len, raw, raw_len, 9) == Z_OK) {
            append_chunk(out, &pos, "IDAT", packed, packed_len);
            append_chunk(out, &pos, "IEND", NULL, 0);
            result = write_object(st, id, "png", out, pos, NULL, 0);
        }
    }
    free(raw);
    free(packed);
    free(out);
    return result;
}

/* Premultiplied colour back to straight colour; with alpha 255 the colour stays as it is. */
static unsigned char unmultiply(unsigned c, unsigned a)
{
    unsigned v = a == 0 ? 0 : (c * 255 + a / 2) / a;
    return v > 255 ? 255 : v;
}

static void put_pixel(unsigned char *out, unsigned r, unsigned g, unsigned b, unsigned a)
{
    out[0] = unmultiply(r, a);
    out[1] = unmultiply(g, a);
    out[2] = unmultiply(b, a);
    out[3] = a;
}

/*
 * DefineBitsLossless(2): format 3 is a colour table (RGB, or premultiplied RGBA in version 2) with
 * rows of indexes padded to 4 bytes, format 4 is rows of 15-bit pixels padded to 4 bytes (version 1
 * only), format 5 is ARGB pixels (alpha premultiplied in version 2), all zlib-compressed.
 */
static int write_lossless(const extract_state *st, const unsigned char *p, size_t len, int alpha)
{
    unsigned id, format, width, height, colors = 0, x, y, entry = alpha ? 4 : 3;
    size_t header = 7, stride, table = 0;
    uLongf unpacked_len;
    unsigned char *data, *rgba;
    int result = -1;
    if (len < 7)
        return -1;
    id = u16(p);
    format = p[2];
    width = u16(p + 3);
    height = u16(p + 5);
    if (format == 3) {
        if (len < 8)
            return -1;
        colors = p[7] + 1;
        header = 8;
        table = (size_t)colors * entry;
        stride = (width + 3) & ~3u;
    } else if (format == 4 && !alpha) {
        stride = (width * 2 + 3) & ~3u;
    } else if (format == 5) {
        stride = (size_t)width * 4;
    } else {
        return -1;
    }
    unpacked_len = table + stride * height;
    data = malloc(unpacked_len + 1);
    rgba = malloc((size_t)width * height * 4 + 1);
    if (data && rgba && uncompress(data, &unpacked_len, p + header, len - header) == Z_OK
            && unpacked_len == table + stride * height) {
        for (y = 0; y < height; y++) {
            const unsigned char *row = data + table + y * stride;
            for (x = 0; x < width; x++) {
                unsigned char *out = rgba + ((size_t)y * width + x) * 4;
                const unsigned char *c;
                unsigned v;
                switch (format) {
                case 3:
                    if (row[x] >= colors) {
                        memset(out, 0, 4);
                        break;
                    }
                    c = data + row[x] * entry;
                    put_pixel(out, c[0], c[1], c[2], alpha ? c[3] : 255);
                    break;
                case 4:
                    v = (row[x * 2] << 8) | row[x * 2 + 1];
                    put_pixel(out, ((v >> 10) & 31) * 255 / 31, ((v >> 5) & 31) * 255 / 31, (v & 31) * 255 / 31, 255);
                    break;
                default:
                    c = row + x * 4;
                    put_pixel(out, c[1], c[2], c[3], alpha ? c[0] : 255);
                }
            }
        }
        result = write_png(st, id, rgba, width, height);
    }
    free(data);
    free(rgba);
    return result;
}

static int extract_tag(extract_state *st, unsigned code, const unsigned char *p, size_t len)
{
    switch (code) {
    case TAG_JPEG_TABLES:
        st->jpeg_tables = p;
        st->jpeg_tables_len = len;
        return 0;
    case TAG_DEFINE_BITS:
        return len < 2 ? -1 : write_define_bits(st, u16(p), p + 2, len - 2);
    case TAG_DEFINE_BITS_JPEG2:
        return len < 2 ? -1 : write_image_data(st, u16(p), p + 2, len - 2);
    case TAG_DEFINE_BITS_JPEG3:
        if (len < 6 || u32(p + 2) > len - 6)
            return -1;
        return write_image_data(st, u16(p), p + 6, u32(p + 2));
    case TAG_DEFINE_BITS_LOSSLESS:
    case TAG_DEFINE_BITS_LOSSLESS2:
        return write_lossless(st, p, len, code == TAG_DEFINE_BITS_LOSSLESS2);
    case TAG_DEFINE_SOUND:
        /* id, flags (format in the high 4 bits, 2 is MP3), sample count, then for MP3 the seek
           samples before the frames */
        if (len < 9 || (p[2] >> 4) != 2)
            return 0;
        return write_object(st, u16(p), "mp3", p + 9, len - 9, NULL, 0);
    case TAG_DEFINE_BINARY_DATA:
        return len < 6 ? -1 : write_object(st, u16(p), "bin", p + 6, len - 6, NULL, 0);
    }
    return 0;
}

static int parse_range(const char *text, long *first, long *last)
{
    char *end;
    *first = strtol(text, &end, 10);
    if (end == text || *first < 0)
        return -1;
    if (*end == 0) {
        *last = *first;
        return 0;
    }
    if (*end++ != '-')
        return -1;
    if (*end == 0) {
        *last = LONG_MAX;
        return 0;
    }
    *last = strtol(end, &end, 10);
    return *end == 0 && *last >= *first ? 0 : -1;
}

static unsigned char *read_file(const char *name, size_t *len)
{
    FILE *f = fopen(name, "rb");
    unsigned char *data = NULL;
    long size;
    if (!f)
        return NULL;
    if (fseek(f, 0, SEEK_END) == 0 && (size = ftell(f)) >= 0 && fseek(f, 0, SEEK_SET) == 0
            && (data = malloc(size + 1)) != NULL && fread(data, 1, size, f) != (size_t)size) {
        free(data);
        data = NULL;
    }
    *len = data ? (size_t)size : 0;
    fclose(f);
    return data;
}

/* Returns 0 on success, 1 for bad arguments, 2 for a file that can't be read, 3 for one that is not a .swf. */
int swfextract_main(int argc, char **argv)
{
    extract_state st = { "extract_%06d.%s", 0, LONG_MAX, NULL, 0 };
    const char *input = NULL;
    unsigned char *file, *swf;
    size_t file_len, swf_len, pos;
    int i, failed = 0;

    for (i = 1; i < argc; i++) {
        if (strcmp(argv[i], "--outputformat") == 0 && i + 1 < argc)
            st.format = argv[++i];
        else if (strcmp(argv[i], "-a") == 0 && i + 1 < argc) {
            if (parse_range(argv[++i], &st.first, &st.last) != 0)
                return 1;
        } else
            input = argv[i];
    }
    if (!input)
        return 1;
    file = read_file(input, &file_len);
    if (!file)
        return 2;
    if (file_len < 8 || (memcmp(file, "FWS", 3) != 0 && memcmp(file, "CWS", 3) != 0)) {
        free(file);
        return 3;
    }
    swf = file;
    swf_len = file_len;
    if (file[0] == 'C') {
        uLongf unpacked = u32(file + 4) > 8 ? u32(file + 4) - 8 : 0;
        swf = malloc(unpacked + 8);
        if (!swf || uncompress(swf + 8, &unpacked, file + 8, file_len - 8) != Z_OK) {
            free(swf);
            free(file);
            return 3;
        }
        memcpy(swf, file, 8);
        swf_len = unpacked + 8;
    }
    /* the frame size rectangle (5 bits of field size, then 4 fields), frame rate and count */
    pos = 8 + (5 + 4 * (swf_len > 8 ? swf[8] >> 3 : 0) + 7) / 8 + 4;
    while (pos + 2 <= swf_len) {
        unsigned code = u16(swf + pos) >> 6;
        size_t len = u16(swf + pos) & 0x3f;
        pos += 2;
        if (len == 0x3f) {
            if (pos + 4 > swf_len)
                break;
            len = u32(swf + pos);
            pos += 4;
        }
        if (len > swf_len - pos) {
            failed = 1;
            break;
        }
        if (code == TAG_END)
            break;
        if (extract_tag(&st, code, swf + pos, len) != 0)
            failed = 1;
        pos += len;
    }
    if (swf != file)
        free(swf);
    free(file);
    return failed ? 4 : 0;
}
